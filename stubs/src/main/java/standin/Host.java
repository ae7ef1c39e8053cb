// The stand-in host's own loop, written for this project: it is not Minecraft or Forge, and no host API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads every mod on the class path the way Forge does (mods.toml, @Mod, @Mod.EventBusSubscriber), runs one
 * flat overworld with one player on a server and a client side, and reads console commands.
 */
public final class Host {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Host current;

    private final StringBuilder out = new StringBuilder();
    private final List<EventBus> modBuses = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public ServerPlayer player;
    public final LocalPlayer clientPlayer;
    public final Minecraft minecraft = new Minecraft();
    /** Built once from the registered providers after client setup, as the game does on loading resources. */
    private final Map<EntityType<?>, EntityRenderer<?>> renderers;
    private int lastContainerId;
    private int mouseX;
    private int mouseY;

    public static Host current() { return current; }

    /** Starts the host: loads the mods, fires registration and setup, and joins the player. */
    public Host(long seed) throws Exception {
        current = this;
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        Class.forName(Items.class.getName());
        loadMods();
        // One RegisterEvent per mod bus and no registry key; Forge posts one per registry.
        for (EventBus bus : modBuses) bus.post(new RegisterEvent());
        for (EventBus bus : modBuses) bus.post(new EntityAttributeCreationEvent(LivingEntity.DEFAULT_ATTRIBUTES));
        // Setup events go to each mod bus in turn on this thread; Forge dispatches them to mods in
        // parallel.
        for (EventBus bus : modBuses) bus.post(new FMLCommonSetupEvent());
        for (EventBus bus : modBuses) bus.post(new FMLClientSetupEvent());
        // Built once here; the game rebuilds renderers on every resource reload.
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
        level = new ServerLevel(server, seed);
        spawnPlayer();
        clientPlayer = new LocalPlayer(new ClientLevel());
        minecraft.f_91074_ = clientPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        log("player " + player.m_19879_() + " joined at " + player.m_20183_());
    }

    /** A new server player at the spawn point. */
    private void spawnPlayer() {
        player = new ServerPlayer(level);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        level.m_7967_(player);
    }

    /** The world is saved and opened again: saved data, entities and the player go to tags and are loaded back. */
    private void reload() {
        closeMenu();
        level.m_8895_().m_78151_();
        Map<Entity, CompoundTag> saved = new LinkedHashMap<>();
        for (Entity e : level.entities()) {
            saved.put(e, e.m_20240_(new CompoundTag()));
            level.removeEntity(e);
        }
        saved.forEach((old, tag) -> {
            Entity e = old == player ? new ServerPlayer(level) : old.m_6095_().m_20615_(level);
            e.m_20258_(tag);
            level.m_7967_(e);
            if (old == player) player = (ServerPlayer) e;
        });
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        log("reloaded; player " + player.m_19879_() + " joined at " + player.m_20183_());
    }

    /** The player dies and comes back at the spawn point, a new player with an empty inventory. */
    private void respawn() {
        closeMenu();
        ServerPlayer old = player;
        level.removeEntity(old);
        spawnPlayer();
        old.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        log("player " + player.m_19879_() + " respawned at " + player.m_20183_());
    }

    private void loadMods() throws Exception {
        ClassLoader loader = Host.class.getClassLoader();
        Set<String> ids = new LinkedHashSet<>();
        List<Runnable> constructions = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Matcher m = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            // Only the first modId is read; Forge loads every mod listed in a mods.toml.
            if (!m.find()) continue;
            String modId = m.group(1);
            if (!hasPackMeta(toml)) {
                log("mod " + modId + " not loaded: its code location has no pack.mcmeta");
                continue;
            }
            ids.add(modId);
            Language.m_128107_().load(loader, modId);
            EventBus modBus = new EventBus();
            modBuses.add(modBus);
            for (String name : classNames(toml)) {
                // Each class is loaded, without initialising, to read its annotations; Forge reads
                // them from a bytecode scan instead.
                Class<?> cls = Class.forName(name, false, loader);
                Mod mod = cls.getAnnotation(Mod.class);
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    constructions.add(() -> construct(cls, modBus));
                    log("loaded mod " + modId + " (" + name + ")");
                }
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                    boolean modBusSub = sub.bus() == Mod.EventBusSubscriber.Bus.MOD;
                    (modBusSub ? modBus : MinecraftForge.EVENT_BUS).register(cls);
                    log("event subscriber " + name + " on the " + sub.bus() + " bus");
                }
            }
        }
        ModList.get().setLoaded(ids);
        constructions.forEach(Runnable::run);
    }

    private static void construct(Class<?> cls, EventBus modBus) {
        // Made first so that get() inside the mod's constructor returns this mod's bus; Forge
        // keeps a context per mod instead.
        new FMLJavaModLoadingContext(modBus);
        try {
            cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + cls.getName(), e);
        }
    }

    /** Forge makes each mod's code location a resource pack, which needs a pack.mcmeta at its root. */
    private static boolean hasPackMeta(URL toml) {
        try (InputStream in = new URL(toml, "../pack.mcmeta").openStream()) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The classes that sit in the same code location (folder or jar) as this mods.toml. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .forEach(n -> names.add(n.replace('/', '.').replaceAll("\\.class$", "")));
            }
            return names;
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(
                    root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "")));
        }
        return names;
    }

    public void log(String line) { out.append(line).append('\n'); }

    /** What the host printed since the last call. */
    public String takeOutput() {
        String s = out.toString();
        out.setLength(0);
        return s;
    }

    /** One server tick: queued tasks, the player's tick events, the open menu's check, the client sync, then the client shows every entity. */
    public void tick() {
        level.advanceTime();
        server.runTasks();
        // Only the server player gets tick events, and the two phases post back to back; in the
        // game, the player's own tick runs between them and the client player gets them too.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        if (player.f_36096_ != player.f_36095_ && !player.f_36096_.m_6875_(player)) closeMenu();
        broadcast(player.f_36096_);
        level.entities().forEach(this::renderer);
    }

    /** The entity's renderer; as in the game, a type without one cannot be shown. */
    @SuppressWarnings("unchecked")
    private EntityRenderer<Entity> renderer(Entity e) {
        return (EntityRenderer<Entity>) Objects.requireNonNull(renderers.get(e.m_6095_()), () -> "No renderer for " + e.m_6095_());
    }

    /** Copies the server menu's slots and carried stack to the client's menu of the same id. */
    public void broadcast(AbstractContainerMenu menu) {
        AbstractContainerMenu client = clientPlayer.f_36096_;
        if (menu != player.f_36096_ || client.f_38840_ != menu.f_38840_) return;
        // Every slot is copied each time; the game's menu sync sends only slots that changed.
        for (int i = 0; i < menu.f_38839_.size(); i++) client.m_38853_(i).m_5852_(menu.m_38853_(i).m_7993_().m_41777_());
        client.m_142503_(menu.m_142621_().m_41777_());
        Inventory from = player.m_150109_(), to = clientPlayer.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) to.m_6836_(i, from.m_8020_(i).m_41777_());
    }

    public void openMenu(ServerPlayer sp, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (sp.f_36096_ != sp.f_36095_) closeMenu();
        lastContainerId = lastContainerId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(lastContainerId, sp.m_150109_(), sp);
        if (menu == null) return;
        sp.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        // The client reads the very buffer the server filled; in Forge it travels in the
        // open-screen packet.
        clientPlayer.f_36096_ = menu.m_6772_().create(lastContainerId, clientPlayer.m_150109_(), buf);
        minecraft.m_91152_(MenuScreens.create(clientPlayer.f_36096_, clientPlayer.m_150109_(), provider.m_5446_()));
        broadcast(menu);
    }

    /** Closes the open menu on both sides and the screen. */
    public void closeMenu() {
        if (player.f_36096_ != player.f_36095_) player.f_36096_.m_6877_(player);
        if (clientPlayer.f_36096_ != clientPlayer.f_36095_) clientPlayer.f_36096_.m_6877_(clientPlayer);
        player.f_36096_ = player.f_36095_;
        clientPlayer.f_36096_ = clientPlayer.f_36095_;
        minecraft.m_91152_(null);
        broadcast(player.f_36096_);
    }

    /** A click on a container screen, carried out on the server's menu. */
    public void clickSlot(int slot, int button, ClickType type) {
        // No container id, still-valid or slot-index check comes first, as the game's click
        // handling does.
        player.f_36096_.m_150399_(slot, button, type, player);
        player.f_36096_.m_38946_();
    }

    /** The game mode's inventory button click. */
    public void menuButton(int containerId, int buttonId) {
        AbstractContainerMenu menu = player.f_36096_;
        // Unlike the game, no still-valid check precedes the button click.
        if (menu.f_38840_ == containerId && menu.m_6366_(player, buttonId)) menu.m_38946_();
    }

    /** Runs one console command and returns what it printed. */
    public String run(String line) {
        String[] a = line.trim().split("\\s+");
        Screen screen = minecraft.f_91080_;
        switch (a[0]) {
            case "setblock" -> {
                BlockState state = switch (a[4]) {
                    case "bell" -> Blocks.f_50680_;
                    case "stone" -> Blocks.f_50069_;
                    default -> Blocks.f_50016_;
                };
                level.m_46597_(pos(a, 1), state);
                log("set " + state + " at " + pos(a, 1));
            }
            case "summon" -> {
                Villager v = EntityType.f_20492_.m_20615_(level);
                v.m_7678_(num(a[2]), num(a[3]), num(a[4]), 0, 0);
                level.m_7967_(v);
                log("summoned villager " + v.m_19879_());
            }
            case "tp" -> {
                player.m_7678_(num(a[1]), num(a[2]), num(a[3]), 0, 0);
                log("player at " + player.m_20183_());
            }
            case "give" -> give(a);
            case "tick" -> {
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
                log("game time " + level.m_46467_());
            }
            case "entities" -> level.entities().forEach(e -> log(describe(e) + " texture=" + renderer(e).m_5478_(e)));
            case "use" -> {
                Entity e = level.m_6815_(Integer.parseInt(a[1]));
                log(e == null ? "no entity " + a[1] : "use: " + e.m_6096_(player, InteractionHand.MAIN_HAND));
            }
            case "screen" -> log(screen == null ? "no screen" : Screens.describe(screen, mouseX, mouseY));
            case "shot" -> {
                if (screen == null) log("no screen");
                else shot(screen, new File(a[1]));
            }
            case "click", "scroll", "key" -> input(screen, a);
            case "craft" -> craft(a);
            case "reload" -> reload();
            case "respawn" -> respawn();
            case "inv" -> {
                Inventory inv = player.m_150109_();
                for (int i = 0; i < inv.m_6643_(); i++) if (!inv.m_8020_(i).m_41619_()) log("slot " + i + ": " + inv.m_8020_(i));
                log("carried: " + player.f_36096_.m_142621_());
            }
            default -> log("unknown command: " + a[0]);
        }
        return takeOutput();
    }

    /** Mouse and keys go to the open screen after a frame is drawn, as a player sees it first. */
    private void input(Screen screen, String[] a) {
        if (screen == null) {
            log("no screen");
            return;
        }
        Screens.frame(screen, mouseX, mouseY);
        if (a[0].equals("key")) {
            log("key " + a[1] + ": " + screen.m_7933_(Integer.parseInt(a[1]), 0, 0));
            return;
        }
        mouseX = Integer.parseInt(a[1]);
        mouseY = Integer.parseInt(a[2]);
        if (a[0].equals("scroll")) {
            log("scroll: " + screen.m_6050_(mouseX, mouseY, num(a[3])));
            return;
        }
        String mode = a.length > 3 ? a[3] : "";
        Screen.setShiftDown(mode.equals("shift"));
        try {
            log("click: " + screen.m_6375_(mouseX, mouseY, mode.equals("right") ? 1 : 0));
        } finally {
            Screen.setShiftDown(false);
        }
    }

    private void shot(Screen screen, File png) {
        try {
            Screens.shot(screen, mouseX, mouseY, png);
            log("saved " + png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void give(String[] a) {
        Item item = item(a[1]);
        if (item == null) return;
        ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
        if (a.length > 3) stack.m_41721_(Integer.parseInt(a[3]));
        log("gave " + stack);
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        broadcast(player.f_36096_);
    }

    /**
     * One of each ingredient goes from the inventory into the grid (none held: nothing is crafted), the result is
     * handed to the player, the crafted event is posted, then the ingredients in the grid are used up. A leading
     * count N is a shift-click: N of each go into the grid, crafted N times.
     */
    private void craft(String[] a) {
        int times = 1;
        if (a[1].matches("\\d+")) {
            times = Integer.parseInt(a[1]);
            a = java.util.Arrays.copyOfRange(a, 1, a.length);
        }
        Item resultItem = item(a[1]);
        if (resultItem == null) return;
        Inventory inv = player.m_150109_();
        SimpleContainer grid = new SimpleContainer(9);
        for (int i = 2; i < a.length && i < 11; i++) {
            Item ingredient = item(a[i]);
            int slot = ingredient == null ? -1 : slotWith(inv, ingredient);
            if (slot < 0) {
                if (ingredient != null) log("missing " + a[i]);
                for (int j = 0; j < grid.m_6643_(); j++) inv.m_36054_(grid.m_8020_(j));
                return;
            }
            grid.m_6836_(i - 2, inv.m_8020_(slot).m_41620_(times));
        }
        // No recipe is looked up: the named result is made from whatever ingredients were found.
        ItemStack result = new ItemStack(resultItem);
        for (int n = 0; n < times; n++) {
            log("crafted " + result);
            if (!inv.m_36054_(result.m_41777_())) player.m_36176_(result.m_41777_(), false);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
            for (int i = 0; i < grid.m_6643_(); i++) grid.m_8020_(i).m_41774_(1);
        }
        broadcast(player.f_36096_);
    }

    private static int slotWith(Inventory inv, Item item) {
        for (int slot = 0; slot < inv.m_6643_(); slot++) if (!inv.m_8020_(slot).m_41619_() && inv.m_8020_(slot).m_41720_() == item) return slot;
        return -1;
    }

    private Item item(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        if (item == null) log("unknown item " + id);
        return item;
    }

    private static String describe(Entity e) {
        StringBuilder sb = new StringBuilder(e.m_19879_() + " " + e.m_6095_() + " " + e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_());
        try {
            Object kind = e.getClass().getMethod("getTraderKind").invoke(e);
            sb.append(" kind=").append(kind).append(" frozen=").append(((Mob) e).m_21525_()).append(e);
        } catch (ReflectiveOperationException notTrader) {
            // not a trader: position only
        }
        return sb.toString();
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static double num(String s) { return Double.parseDouble(s); }

    /** Reads commands, one a line, until the input ends or "quit". Optional argument: the world seed. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Host host = new Host(args.length > 0 ? Long.parseLong(args[0]) : 0L);
        System.out.print(host.takeOutput());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                System.out.print(host.run(line));
            } catch (RuntimeException e) {
                System.out.print(host.takeOutput());
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
    }
}
