package com.example.rohcurrency.event;

import com.example.rohcurrency.init.ModEntities;
import com.example.rohcurrency.world.EtherTraderVillageSavedData;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 마을 중심(종) 근처에서 Ether Trader를 종별로 1회씩 스폰.
 * - 종(벨)이 96블록 내에 있고, 마을 영역이며 반경(64) 내에 주민 1명 이상 있을 때만.
 * - 각 Trader 종별로 마을당 1회. 이미 같은 종이 근처 48블록에 있으면 건너뜀.
 */
@Mod.EventBusSubscriber(modid = "rohcurrency")
public final class EtherTraderVillageSpawner {

    // 스캔 주기(틱)
    private static final int CHECK_INTERVAL_TICKS = 200; // 10s

    // 종 조회 / 기존 트레이더 존재 검사 반경
    private static final int SEARCH_RADIUS = 96;
    /**
     * The existence check uses a smaller box than the bell search, so a trader more than 48 blocks
     * from its bell counts as absent and can be spawned again.
     */
    private static final int EXISTING_CHECK_RADIUS = 48;

    // 스폰 위치 탐색 시도 횟수
    private static final int SPAWN_TRIES = 24;

    // 스폰 후 활동 제한 반경
    private static final int RESTRICT_RADIUS = 18;

    // 마을 유효성 검사 반경(간단)
    private static final int VILLAGE_VALID_RADIUS = 64;

    /**
     * A village with no villager within 64 blocks of the bell gets no traders.
     */
    private static final int MIN_VILLAGERS = 1;

    private EtherTraderVillageSpawner() {}

    // 각 종별 기본 오프셋 (종 주변 서로 다른 방향으로 흩어짐)
    private static final int[][] BASE_OFFSETS = new int[][]{
            new int[]{ 7,  0 },
            new int[]{ 0,  7 },
            new int[]{ -7, 0 },
            new int[]{ 0, -7 },
            new int[]{ 7,  7 }
    };

    /**
     * Fires for every player each tick; the per-player modulo check below keeps the work to one
     * scan every 200 ticks per player.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase runs, so each player is checked once per tick, not twice.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;

        if (!(sp.m_9236_() instanceof ServerLevel level)) return;
        // Traders are only placed in the overworld.
        if (level.m_46472_() != Level.f_46428_) return;

        // 플레이어별로 분산된 검사 주기
        if ((level.m_46467_() + sp.m_19879_()) % CHECK_INTERVAL_TICKS != 0L) return;

        // 1) 주변 96블록 내의 종 POI 찾기
        BlockPos here = sp.m_20183_();
        PoiManager poi = level.m_8904_();

        // 지역 POI chunk 로드 보장
        poi.m_27056_(level, here, SEARCH_RADIUS);

        // 가장 가까운 종 POI 선택 (상태 무관)
        Optional<BlockPos> optBell = poi.m_27192_(
                holder -> holder.m_203565_(PoiTypes.f_218061_),
                here, SEARCH_RADIUS,
                PoiManager.Occupancy.ANY
        );
        // No bell within 96 blocks means nothing to do until a later scan.
        if (optBell.isEmpty()) return;

        BlockPos bellPos = optBell.get();

        // 2) 마을 유효성 최소 검사
        if (!isValidVillage(level, bellPos)) return;

        // The village key is the packed bell position, so a different or moved bell counts as a
        // new village with its own flags.
        long villageId = bellPos.m_121878_();
        EtherTraderVillageSavedData data = EtherTraderVillageSavedData.get(level);

        // 생성 전에 현재 주변의 존재 상태로 마스크(초기 플래그) 동기화
        List<EtherTraderEntity> existing = level.m_45976_(
                EtherTraderEntity.class,
                new AABB(bellPos).m_82400_(EXISTING_CHECK_RADIUS)
        );
        // The mask is rebuilt from the traders alive now and overwrites the stored one. A trader
        // that died or wandered past 48 blocks clears its bit and becomes eligible to spawn again.
        int presentMask = 0;
        for (EtherTraderEntity t : existing) {
            TraderKind k = t.getTraderKind();
            // One bit per kind ordinal, which only works while there are fewer than 32 kinds.
            if (k != null) presentMask |= (1 << k.ordinal());
        }
        data.setMask(villageId, presentMask);

        // 모두 스폰 돼있으면 종료
        if (data.allKindsSpawned(villageId)) return;

        // 3) 각 종별로 마을당 1회 스폰
        RandomSource r = level.m_213780_();
        // Each scan can place at most one trader of each missing kind. All of them go around the
        // same bell.
        for (TraderKind kind : TraderKind.values()) {
            if (data.isKindSpawned(villageId, kind)) continue;

            // 이미 같은 종이 근처에 있으면 재생성 X
            boolean existsKind = !level.m_6443_(
                    EtherTraderEntity.class,
                    new AABB(bellPos).m_82400_(EXISTING_CHECK_RADIUS),
                    other -> other.getTraderKind() == kind
            ).isEmpty();
            // A trader of this kind is already nearby, so the bit is set without spawning a
            // duplicate.
            if (existsKind) {
                data.markKindSpawned(villageId, kind);
                continue;
            }

            // 스폰 위치 탐색
            BlockPos spawnPos = findSpawnPosNearBell(level, bellPos, kind, r);
            // With no usable ground, the kind stays unmarked and is retried on the next scan.
            if (spawnPos == null) continue;

            // 엔티티 생성 및 종별 세팅
            EtherTraderEntity trader = createTraderForKind(kind, level);
            // A failed entity creation is also retried on a later scan.
            if (trader == null) continue;
            trader.setTraderKind(kind);

            // The +0.5 centres the trader on the block. The yaw is random in the range 0–360.
            trader.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                    r.m_188501_() * 360F, 0F);
            // 디스폰 방지
            trader.m_21530_();

            // 종 주변으로 활동 범위 제한
            trader.m_21446_(bellPos, RESTRICT_RADIUS);

            // 거래 목록 고정 보장
            trader.ensureFixedOffers(level);

            // 충돌 없는 위치일 때만 추가
            if (level.m_45786_(trader)) {
                // The kind is marked only after the entity is actually added. A blocked position
                // leaves it open for the next scan.
                level.m_7967_(trader);
                data.markKindSpawned(villageId, kind);
            }
        }
    }

    /** 간단한 마을 유효성 검사 */
    private static boolean isValidVillage(ServerLevel level, BlockPos bellPos) {
        // 1) POI 청크 준비 보장
        level.m_8904_().m_27056_(level, bellPos, VILLAGE_VALID_RADIUS);

        // 2) 마을 영역 안인지 확인
        if (!level.m_8802_(bellPos)) return false;

        // 3) 주민
        int villagers = level.m_45976_(
                Villager.class,
                new AABB(bellPos).m_82400_(VILLAGE_VALID_RADIUS)
        ).size();

        if (villagers < MIN_VILLAGERS) return false;
        return true;
    }

    /** 종별 트레이더 생성 */
    private static EtherTraderEntity createTraderForKind(TraderKind kind, ServerLevel level) {
        // The loop never passes null, but a null kind still yields a blacksmith.
        if (kind == null) {
            // 종 정보가 없으면 대장장이로 폴백
            return ModEntities.BLACKSMITH_TRADER.get().m_20615_(level);
        }
        return switch (kind) {
            case CHEF      -> ModEntities.CHEF_TRADER.get().m_20615_(level);
            case ALCHEMIST -> ModEntities.ALCHEMIST_TRADER.get().m_20615_(level);
            case HERBALIST -> ModEntities.HERBALIST_TRADER.get().m_20615_(level);
            case BLACKSMITH-> ModEntities.BLACKSMITH_TRADER.get().m_20615_(level);
            case SPAWN_EGG -> ModEntities.SPAWN_EGG_TRADER.get().m_20615_(level);
            default        -> ModEntities.BLACKSMITH_TRADER.get().m_20615_(level);
        };
    }

    /** 마을 중심(종) 근처 적합한 지상면 탐색 */
    private static BlockPos findSpawnPosNearBell(ServerLevel level, BlockPos bell, TraderKind kind, RandomSource r) {
        // 1) 종별 기준 오프셋 + 작은 무작위 흔들림
        int[] base = BASE_OFFSETS[Math.min(kind.ordinal(), BASE_OFFSETS.length - 1)];
        // Ordinals past the last offset all reuse {7, 7}. Jitter of ±2 gives a 5×5 patch, e.g.
        // base (7,0) covers x 5..9, z -2..2.
        for (int i = 0; i < SPAWN_TRIES; i++) {
            int jitterX = Mth.m_216271_(r, -2, 2);
            int jitterZ = Mth.m_216271_(r, -2, 2);
            int dx = base[0] + jitterX;
            int dz = base[1] + jitterZ;
            // The bell's own column is skipped so a trader never stands on the bell.
            if (dx == 0 && dz == 0) continue;

            BlockPos cand = bell.m_7918_(dx, 0, dz);
            BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, cand);
            // Candidates in unloaded chunks are skipped rather than forcing a load.
            if (!level.m_46805_(top)) continue;
            if (!level.m_8055_(top).m_60795_()) continue;
            // Returns the first air block on the heightmap surface whose block below passes the
            // solid check.
            if (level.m_8055_(top.m_7495_()).m_280296_()) return top;
        }
        // 2) 완전 랜덤 폴백
        for (int i = 0; i < SPAWN_TRIES; i++) {
            int dx = Mth.m_216271_(r, -8, 8);
            int dz = Mth.m_216271_(r, -8, 8);
            if (dx == 0 && dz == 0) continue;

            BlockPos cand = bell.m_7918_(dx, 0, dz);
            BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, cand);
            if (!level.m_46805_(top)) continue;
            if (!level.m_8055_(top).m_60795_()) continue;
            if (level.m_8055_(top.m_7495_()).m_280296_()) return top;
        }
        // Both rounds failed, so the caller skips this kind for now.
        return null;
    }
}
