/*
 * Draws and drives the client side of the ether trader. It shows a scrollable offer list, a buy
 * popup with a quantity stepper, a row of sell slots with a confirm popup, and a reroll button,
 * and it sends every action to the server as a packet. The whole screen is rendered scaled by
 * uiScale about the GUI centre, so each mouse handler first maps the pointer back through unscaleX
 * and unscaleY before hit-testing the unscaled layout. The shared state is scrollIndex,
 * selectedOffer (zero or more means the buy popup is open) and sellPopupOpen, and while either
 * popup is open it takes all clicks, scrolls and key presses. The balance from ClientEtherData and
 * the sell total from the menu's slots only gate and label controls.
 */
package com.example.rohcurrency.client.screen;

import static com.example.rohcurrency.world.menu.EtherTraderMenu.*;

import com.example.rohcurrency.client.ClientEtherData;
import com.example.rohcurrency.net.BuyOfferC2SPacket;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.RerollTraderOffersC2SPacket;
import com.example.rohcurrency.net.SellItemsC2SPacket;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Layout constants are pixel offsets from the GUI origin (f_97735_, f_97736_), and draws and
 * hit-tests add that origin, except the label pass in m_280003_, which draws in origin-relative
 * coordinates.
 */
public class EtherTraderScreen extends AbstractContainerScreen<EtherTraderMenu> {

    // ---------------- Styling ----------------
    private static final int COL_BASE = 0xE0101318;        // global dim
    private static final int COL_PANEL = 0xE0141A21;       // panel fill
    private static final int COL_SECTION = 0xE012171D;     // section fill
    private static final int COL_STROKE = 0xFF2A3440;      // grid strokes
    private static final int COL_INNER_EDGE = 0xFF0C0F13;  // inner edge
    private static final int COL_HILINE = 0x30FFFFFF;      // top highlight

    private static final int COL_TEXT = 0xFFF2F2F2;        // main text
    private static final int COL_SUBTEXT = 0xFFB9C0C7;     // secondary text
    private static final int COL_MUTED = 0xFF8B949E;       // muted icon/labels

    private static final int COL_ACCENT = 0xFFB99439;      // soft accent (buttons / dots)
    private static final int COL_ROW_HOVER = 0x28FFFFFF;   // list row hover
    private static final int COL_SLOT_BG = 0xFF0F141A;     // slot bg
    private static final int COL_SLOT_EDGE = 0xFF2C3744;   // slot edge

    private static final int COL_DANGER = 0xFFE05D5D;

    // 可卖物品高亮（玩家背包高亮）
    private static final int COL_SELLABLE_TINT = 0x22B99439;
    /**
     * Colours for the sellable mark that highlightSellablePlayerItems draws over player inventory
     * slots whose stack sellValueOf prices above zero.
     */
    private static final int COL_SELLABLE_EDGE = 0xFFB99439;
    private static final int COL_SELLABLE_BADGE = 0xFFECCB73;


    /**
     * Used only for button placement in m_7856_: the sell button ends PAD plus 4 px in from the
     * right edge, and the scale button sits PAD from the right and PAD minus 4 from the top.
     */
    private static final int PAD = 14;

    // Left pane layout
    private static final int LEFT_X = 16;
    /**
     * The offer list card spans LEFT_W by LIST_H from (LEFT_X, LIST_Y); isInListArea, drawList and
     * the refresh button position all derive from these values.
     */
    private static final int LIST_Y = 39;
    private static final int LEFT_W = 195;
    private static final int LIST_H = 130;

    // Sell pane
    private static final int SELL_PANEL_Y = 172; // aligns with sell slots
    /**
     * The sell card runs from 172 to 221 and the right card from 39 to 39 + 182 = 221, so both
     * columns end level.
     */
    private static final int SELL_H = 49;

    // Right pane
    private static final int RIGHT_PANEL_X = 220;
    private static final int RIGHT_PANEL_Y = 39;
    private static final int RIGHT_W = 190;
    private static final int RIGHT_H = 182;

    // List layout
    private static final int LIST_TITLE_Y = 10;
    /**
     * LIST_START_Y and LIST_BOTTOM_PAD leave 130 - 34 - 10 = 86 px for rows, which visibleRows
     * divides by ROW_H; the scrollbar track uses the same 86 px.
     */
    private static final int LIST_START_Y = 34;
    private static final int LIST_BOTTOM_PAD = 10;
    private static final int ROW_H = 18;

    // Scroll
    private int scrollIndex = 0;

    /**
     * Render scale applied about the GUI centre; cycleScale only sets 1.0, 1.25 or 1.5, all exact
     * in float, so its == comparisons hold.
     */
    private float uiScale = 1.0f;

    /**
     * Held as fields so syncButtonState can toggle their active flags each frame and
     * clickTopWidgetsFirst can hit-test them before the list.
     */
    private Button sellButton;
    private Button scaleButton;
    private Button refreshButton;

    // shop popup state
    private int selectedOffer = -1;
    /**
     * Sell confirm popup flag; the buy popup has no flag of its own and counts as open whenever
     * selectedOffer is zero or more.
     */
    private boolean sellPopupOpen = false;

    /**
     * Frames left to show the buy error strip; renderBuyPopup decrements it once per draw, and
     * closing the popup or pressing a quantity button zeroes it.
     */
    private int buyErrorFrames = 0;
    private Component buyErrorMsg = Component.m_237119_();

    /**
     * Kept between 1 and maxQtyForSelected: the +/- clicks clamp it, and renderBuyPopup re-clamps
     * it each frame as the balance changes.
     */
    private int buyQty = 1; // purchase quantity within popup

    /**
     * Builds a Component from a translation key with format arguments via Component.m_237110_; the
     * labels in this screen go through it.
     */
    private static Component tr(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    // 结果：格式化后只返回数字字符串
    private static String fmtMoney(long v) {
        return String.format("%,d", v);
    }

    // 便捷：数字套进模板
    private static Component money(long v) {
        // The number is formatted first, so the money template receives a ready string rather than
        // a raw long.
        return tr("gui.rohcurrency.money", fmtMoney(v));
    }


    public EtherTraderScreen(EtherTraderMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These two size fields are read by popup centring, the scale centre and the background
        // cards, so IMAGE_W and IMAGE_H set the whole layout frame.
        this.f_97726_ = IMAGE_W;
        this.f_97727_ = IMAGE_H;
    }

    // ===================== Minecraft-style Button =====================
    private class ThemedButton extends Button {
        /**
         * When true, the button gets an accent border on hover and an accent line along its bottom
         * while active.
         */
        private final boolean accent;

        public ThemedButton(int x, int y, int w, int h, Component msg, OnPress onPress, boolean accent) {
            super(x, y, w, h, msg, onPress, Button.f_252438_);
            this.accent = accent;
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Draws the whole button by hand, without calling super: a fill, four 1 px border
            // strips, a top highlight and centred text.
            int x = this.m_252754_();
            int y = this.m_252907_();
            int w = this.f_93618_;
            int h = this.f_93619_;

            boolean hovered = this.m_198029_();

            // palette
            int bg;
            int stroke;
            int text;

            // A false f_93623_ gives the greyed palette regardless of hover; syncButtonState sets
            // that flag from popup state and the sell total.
            if (!this.f_93623_) {
                bg = 0xFF10151C;
                stroke = COL_STROKE;
                text = 0xFF6C7580;
            } else {
                bg = hovered ? 0xFF1C2430 : 0xFF171E27;
                if (accent) {
                    stroke = hovered ? COL_ACCENT : 0xFF3E4B59;
                    text = COL_TEXT;
                } else {
                    stroke = hovered ? 0xFF3E4B59 : COL_STROKE;
                    text = COL_TEXT;
                }
            }

            g.m_280509_(x, y, x + w, y + h, bg);
            g.m_280509_(x, y, x + w, y + 1, stroke);
            g.m_280509_(x, y + h - 1, x + w, y + h, stroke);
            g.m_280509_(x, y, x + 1, y + h, stroke);
            g.m_280509_(x + w - 1, y, x + w, y + h, stroke);

            // top highlight
            g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, COL_HILINE);
            if (this.f_93623_ && accent) {
                g.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, COL_ACCENT);
            }

            // Being an inner class lets it reach the screen's f_96547_ to measure the label. With
            // a 56 px button and a 30 px label, tx = x + 13; on an 18 px button, ty = y + (18 - 8)
            // / 2 = y + 5.
            int tx = x + (w - EtherTraderScreen.this.f_96547_.m_92852_(this.m_6035_())) / 2;
            int ty = y + (h - 8) / 2;
            g.m_280614_(EtherTraderScreen.this.f_96547_, this.m_6035_(), tx, ty, text, false);
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons are placed in unscaled layout coordinates; the scale transform in m_88315_ moves
        // where they appear, and the mouse handlers undo it.
        int btnW = 56;
        int btnH = 18;

        // The sell button's left edge is 74 px left of the GUI's right edge (56 + 14 + 4), and its
        // bottom edge is 28 px above the GUI bottom (14 + 14).
        int bx = this.f_97735_ + this.f_97726_ - btnW - PAD - 4;
        int by = this.f_97736_ + this.f_97727_ - PAD - btnH - 14;

        sellButton = this.m_142416_(new ThemedButton(
                bx, by, btnW, btnH,
                tr("gui.rohcurrency.ether_trader.sell"),
                b -> {
                    // Guards again even though syncButtonState disables the button in these cases,
                    // so a press can never stack popups or open one for an empty sale.
                    if (isAnyPopupOpen()) return;
                    long total = computeSellTotalClient();
                    if (total <= 0) return;
                    sellPopupOpen = true;
                },
                true
        ));

        int sx = this.f_97735_ + this.f_97726_ - PAD - 160;
        int sy = this.f_97736_ + PAD - 4;

        scaleButton = this.m_142416_(new ThemedButton(
                sx, sy, 160, 18,
                tr("gui.rohcurrency.ether_trader.ui_scale", scaleText()),
                b -> {
                    // The label is rebuilt after cycling so it shows the new percentage, e.g.
                    // 125%.
                    cycleScale();
                    scaleButton.m_93666_(tr("gui.rohcurrency.ether_trader.ui_scale", scaleText()));
                },
                false
        ));

        int rW = 18;
        int rH = 18;
        // Places refresh in the list card's top-right: its left edge is at LEFT_X + LEFT_W - 10 -
        // 18 = 183 and its top at LIST_Y + 8 = 47 from the GUI origin.
        int rx = this.f_97735_ + LEFT_X + LEFT_W - 10 - rW;
        int ry = this.f_97736_ + LIST_Y + 8;



        refreshButton = this.m_142416_(new ThemedButton(
                rx, ry, rW, rH,
                Component.m_237113_("⟳"),
                b -> {
                    if (isAnyPopupOpen()) return;

                    // 避免弹窗引用越界
                    closeBuyPopup();
                    closeSellPopup();

                    // 滚动归零
                    scrollIndex = 0;
                    // Reset to 0 and then clamped, so the list shows its first rows and
                    // scrollIndex stays valid even with an empty offer list.
                    clampScroll();

                    // A negative trader entity id sends nothing; the list is redrawn from
                    // getOffers every frame, so new offers show as soon as the menu's list
                    // changes.
                    int eid = f_97732_.getTraderEntityId();
                    if (eid >= 0) {
                        ModNetwork.CHANNEL.sendToServer(new RerollTraderOffersC2SPacket(eid));
                    }
                },
                false
        ));
        refreshButton.m_257544_(Tooltip.m_257550_(tr("gui.rohcurrency.ether_trader.refresh.tooltip")));
        // Runs once after the buttons exist, so scrollIndex and the active flags are valid before
        // the first frame.
        clampScroll();
        syncButtonState();
    }

    /**
     * Called every frame from m_88315_. The sell button is active only with no popup open and a
     * positive sell total; scale and refresh are active only with no popup open.
     */
    private void syncButtonState() {
        if (sellButton != null) {
            sellButton.f_93623_ = (!isAnyPopupOpen()) && computeSellTotalClient() > 0;
        }
        if (scaleButton != null) scaleButton.f_93623_ = !isAnyPopupOpen();
        if (refreshButton != null) refreshButton.f_93623_ = !isAnyPopupOpen();
    }

    /**
     * selectedOffer doubles as the buy popup's open flag, so both popups count here.
     */
    private boolean isAnyPopupOpen() {
        return selectedOffer >= 0 || sellPopupOpen;
    }

    /**
     * Steps 100% to 125% to 150% and back to 100%; any other value falls back to 1.0.
     */
    private void cycleScale() {
        if (uiScale == 1.0f) uiScale = 1.25f;
        else if (uiScale == 1.25f) uiScale = 1.5f;
        else uiScale = 1.0f;
    }

    /**
     * Truncates to whole percent, e.g. 1.25 gives "125%".
     */
    private String scaleText() {
        return (int) (uiScale * 100) + "%";
    }

    /**
     * Centre of the GUI rectangle in screen space; m_88315_ scales about this point, and unscaleX
     * and unscaleY invert that.
     */
    private float guiCenterX() {
        return this.f_97735_ + this.f_97726_ / 2.0f;
    }

    private float guiCenterY() {
        return this.f_97736_ + this.f_97727_ / 2.0f;
    }

    /**
     * Inverse of the render transform: with the centre at 200 and scale 1.25, a pointer at 250
     * maps to (250 - 200) / 1.25 + 200 = 240 in layout space; the cast truncates toward zero.
     */
    private int unscaleX(double mouseX) {
        float cx = guiCenterX();
        return (int) ((mouseX - cx) / uiScale + cx);
    }

    private int unscaleY(double mouseY) {
        float cy = guiCenterY();
        return (int) ((mouseY - cy) / uiScale + cy);
    }

    /**
     * 86 px of row space divided by ROW_H 18 gives 4 rows by integer division, clamped to at least
     * 1 and at most MAX_OFFERS.
     */
    private int visibleRows() {
        int contentH = LIST_H - LIST_START_Y - LIST_BOTTOM_PAD;
        int rows = contentH / ROW_H;
        return Mth.m_14045_(rows, 1, MAX_OFFERS);
    }

    private int offerCount() {
        return f_97732_.getOffers().size();
    }

    /**
     * With 10 offers and 4 visible rows, scrollIndex stays within 0..6; with 4 or fewer offers it
     * is forced to 0.
     */
    private void clampScroll() {
        int rows = visibleRows();
        int maxScroll = Math.max(0, offerCount() - rows);
        scrollIndex = Mth.m_14045_(scrollIndex, 0, maxScroll);
    }

    /**
     * Half-open test over the whole list card, including its title and hint; used only to decide
     * whether the wheel scrolls the list.
     */
    private boolean isInListArea(int mx, int my) {
        int x1 = this.f_97735_ + LEFT_X;
        int y1 = this.f_97736_ + LIST_Y;
        int x2 = x1 + LEFT_W;
        int y2 = y1 + LIST_H;
        return mx >= x1 && mx < x2 && my >= y1 && my < y2;
    }

    /**
     * Covers only the row band below LIST_START_Y, visibleRows rows tall, so a click on the title
     * or hint never selects an offer; rows past the last offer are rejected later in m_6375_.
     */
    private boolean isInOfferRows(int mx, int my) {
        int x1 = this.f_97735_ + LEFT_X + 8;
        int x2 = this.f_97735_ + LEFT_X + LEFT_W - 10;

        int yStart = this.f_97736_ + LIST_Y + LIST_START_Y;
        int yEnd = yStart + visibleRows() * ROW_H;

        return mx >= x1 && mx < x2 && my >= yStart && my < yEnd;
    }

    /**
     * Client-side sum of sellValueOf over menu slots 0 to SELL_SLOTS - 1. It drives the estimate
     * label, the sell button's active flag and the sell popup, while the sell packet itself
     * carries no total.
     */
    private long computeSellTotalClient() {
        long total = 0L;
        for (int i = 0; i < SELL_SLOTS; i++) {
            ItemStack st = f_97732_.m_38853_(i).m_7993_();
            total += EtherTraderMenu.sellValueOf(st);
        }
        return total;
    }

    // ===================== Popup Geometry =====================

    /* 弹窗：居中卡片，左侧图标+标题，价格与余额，数量组件（带 +/- ），总价 + 底部操作按钮；
     * canBuySelected() 比较实时余额与总价
     */

    private int popW() { return 220; }
    /**
     * The popup card is 220 by 112 px, centred on the GUI: popX is the GUI left plus half the
     * width minus 110.
     */
    private int popH() { return 112; }
    private int popX() { return this.f_97735_ + this.f_97726_ / 2 - popW() / 2; }
    private int popY() { return this.f_97736_ + this.f_97727_ / 2 - popH() / 2; }

    /**
     * Buy and Cancel share a row 26 px above the popup bottom, at popY + 86; Cancel's left edge is
     * popX + 220 - 12 - 86 = popX + 122, mirroring Buy's 12 px inset.
     */
    private int buyX() { return popX() + 12; }
    private int buyY() { return popY() + popH() - 26; }
    private int buyW() { return 86; }
    private int buyH() { return 18; }

    private int cancelX() { return popX() + popW() - 12 - cancelW(); }
    private int cancelY() { return buyY(); }
    private int cancelW() { return 86; }
    private int cancelH() { return 18; }

    /**
     * The sell popup's OK and Cancel repeat the Buy and Cancel geometry, so they occupy the same
     * spots on the shared card.
     */
    private int sellOkX() { return popX() + 12; }
    private int sellOkY() { return popY() + popH() - 26; }
    private int sellOkW() { return 86; }
    private int sellOkH() { return 18; }

    private int sellCancelX() { return popX() + popW() - 12 - sellCancelW(); }
    private int sellCancelY() { return sellOkY(); }
    private int sellCancelW() { return 86; }
    private int sellCancelH() { return 18; }

    /**
     * Resets every buy-popup field so the next opened offer starts at quantity 1 with no error
     * strip.
     */
    private void closeBuyPopup() {
        selectedOffer = -1;
        buyQty = 1;
        buyErrorFrames = 0;
        buyErrorMsg = Component.m_237119_();
    }

    private void closeSellPopup() {
        sellPopupOpen = false;
    }

    // 总价（单价 * 数量）
    private long selectedTotalPrice() {
        // Returns 0 with no selection, with an index past the current offer list, or with a
        // non-positive price.
        if (selectedOffer < 0 || selectedOffer >= f_97732_.getOffers().size()) return 0L;
        int priceEach = f_97732_.getOffers().get(selectedOffer).price();
        if (priceEach <= 0) return 0L;
        // Widened to long before multiplying so the product cannot overflow int, e.g. 30 each
        // times 33 = 990.
        return (long) priceEach * buyQty;
    }

    private boolean canBuySelected() {
        if (selectedOffer < 0 || selectedOffer >= f_97732_.getOffers().size()) return false;
        // Compares the client's cached balance with the total; the server receives only the offer
        // index and the quantity.
        return ClientEtherData.get() >= selectedTotalPrice();
    }

    // 可购买最大数量（用于 + / - 的上限）
    private int maxQtyForSelected() {
        // Returns 1 with no valid selection or a non-positive price, so the +/- clamp always has
        // at least the range 1..1.
        if (selectedOffer < 0 || selectedOffer >= f_97732_.getOffers().size()) return 1;
        var o = f_97732_.getOffers().get(selectedOffer);
        ItemStack st = o.stack();
        int priceEach = o.price();
        if (priceEach <= 0) return 1;

        long bal = ClientEtherData.get();
        // A balance of 1000 at 30 each allows 33. A balance below the price gives 0, which is
        // raised to 1, so quantity 1 stays selectable and a Buy click shows the shortfall.
        long afford = bal / priceEach;
        if (afford < 1) afford = 1;

        // 防止一次拿太大
        int cap = st.m_41741_() > 1 ? 64 : 16;
        // The cap is 64 when the stack's m_41741_ value exceeds 1 and 16 otherwise, so 33
        // affordable with cap 64 gives 33; the later checks keep the result between 1 and
        // Integer.MAX_VALUE before the int cast.
        long max = Math.min(afford, cap);
        if (max < 1) max = 1;
        if (max > Integer.MAX_VALUE) max = Integer.MAX_VALUE;
        return (int) max;
    }

    private void showBuyError(long need) {
        // A negative shortfall shows as 0; the strip then lasts 60 drawn frames of the buy popup.
        if (need < 0) need = 0;
        buyErrorFrames = 60;
        buyErrorMsg = tr("gui.rohcurrency.ether_trader.not_enough", money(need));
    }

    /**
     * Forwards only left clicks on an active, hovered button, checked in refresh, scale, sell
     * order; m_6375_ calls this after the popup checks, with coordinates already unscaled to match
     * the buttons' layout positions.
     */
    private boolean clickTopWidgetsFirst(double mx, double my, int button) {
        if (button != 0) return false;

        if (refreshButton != null && refreshButton.f_93623_ && refreshButton.m_5953_(mx, my)) {
            return refreshButton.m_6375_(mx, my, button);
        }
        if (scaleButton != null && scaleButton.f_93623_ && scaleButton.m_5953_(mx, my)) {
            return scaleButton.m_6375_(mx, my, button);
        }
        if (sellButton != null && sellButton.f_93623_ && sellButton.m_5953_(mx, my)) {
            return sellButton.m_6375_(mx, my, button);
        }
        return false;
    }


    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Mapped back to layout space first because the list card was drawn under the scale
        // transform.
        mouseX = unscaleX(mouseX);
        mouseY = unscaleY(mouseY);

        // Any open popup swallows wheel input so the list cannot move under it.
        if (isAnyPopupOpen()) return true;

        if (isInListArea((int) mouseX, (int) mouseY)) {
            int rows = visibleRows();
            int maxScroll = Math.max(0, offerCount() - rows);
            // A negative delta moves down one row and a positive one up one row, clamped to
            // 0..maxScroll; with 10 offers and 4 rows, index 6 is the lowest.
            if (delta < 0) scrollIndex = Mth.m_14045_(scrollIndex + 1, 0, maxScroll);
            else scrollIndex = Mth.m_14045_(scrollIndex - 1, 0, maxScroll);
            return true;
        }
        // Outside the list the scroll reaches the base screen in layout coordinates.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Release and drag reach the base screen in layout coordinates, so slot dragging hits the
        // slots as drawn.
        return super.m_6348_(unscaleX(mouseX), unscaleY(mouseY), button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.m_7979_(unscaleX(mouseX), unscaleY(mouseY), button, dragX, dragY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // From here on every hit-test uses layout coordinates, and super receives them too.
        mouseX = unscaleX(mouseX);
        mouseY = unscaleY(mouseY);

        // ===== 卖出确认弹窗 / Sell popup =====
        if (sellPopupOpen) {
            // Non-left buttons are swallowed while the sell popup is open, so nothing underneath
            // reacts.
            if (button != 0) return true;

            boolean inside = mouseX >= popX() && mouseX < popX() + popW()
                    && mouseY >= popY() && mouseY < popY() + popH();

            if (mouseX >= sellOkX() && mouseX < sellOkX() + sellOkW()
                    && mouseY >= sellOkY() && mouseY < sellOkY() + sellOkH()) {

                // The sell packet carries no data from this screen; the popup closes at once,
                // without waiting for a reply.
                ModNetwork.CHANNEL.sendToServer(new SellItemsC2SPacket());
                closeSellPopup();
                return true;
            }

            if (mouseX >= sellCancelX() && mouseX < sellCancelX() + sellCancelW()
                    && mouseY >= sellCancelY() && mouseY < sellCancelY() + sellCancelH()) {
                closeSellPopup();
                return true;
            }

            // 点在弹窗外也关闭
            if (!inside) {
                closeSellPopup();
                return true;
            }
            return true; // 点击弹窗内其它区域：吞掉点击
        }

        // ===== 购买确认弹窗 / Buy popup =====
        if (selectedOffer >= 0) {
            if (button != 0) return true;

            boolean inside = mouseX >= popX() && mouseX < popX() + popW()
                    && mouseY >= popY() && mouseY < popY() + popH();

            // 数量 + / - 按钮（弹窗内）
            int x = popX();
            // Same geometry as the quantity row in renderBuyPopup: 14 px squares at popY + 56,
            // with plus at popX + 194 and minus at popX + 176.
            int y = popY();
            int w = popW();
            int qb = 14; // button size
            int qY = y + 56;    // row
            int qPlusX = x + w - 12 - qb;
            int qMinusX = qPlusX - 4 - qb;

            if (mouseY >= qY && mouseY < qY + qb) {
                if (mouseX >= qMinusX && mouseX < qMinusX + qb) {
                    int maxQ = maxQtyForSelected();
                    // Each step re-reads maxQtyForSelected, so the limit follows the current
                    // balance, and clearing the error strip lets the new total be retried.
                    buyQty = Mth.m_14045_(buyQty - 1, 1, maxQ);
                    buyErrorFrames = 0;
                    return true;
                }
                if (mouseX >= qPlusX && mouseX < qPlusX + qb) {
                    int maxQ = maxQtyForSelected();
                    buyQty = Mth.m_14045_(buyQty + 1, 1, maxQ);
                    buyErrorFrames = 0;
                    return true;
                }
            }

            // Buy
            if (mouseX >= buyX() && mouseX < buyX() + buyW()
                    && mouseY >= buyY() && mouseY < buyY() + buyH()) {

                if (canBuySelected()) {
                    // Sends the offer's position in getOffers at click time along with the
                    // quantity, then closes the popup.
                    ModNetwork.CHANNEL.sendToServer(new BuyOfferC2SPacket(selectedOffer, buyQty));
                    closeBuyPopup();
                } else {
                    // The shortfall goes to the error strip: a total of 990 against a balance of
                    // 900 shows 90.
                    showBuyError(selectedTotalPrice() - ClientEtherData.get());
                }
                return true;
            }

            // Cancel
            if (mouseX >= cancelX() && mouseX < cancelX() + cancelW()
                    && mouseY >= cancelY() && mouseY < cancelY() + cancelH()) {
                closeBuyPopup();
                return true;
            }

            // 点击弹窗外部 = 关闭
            if (!inside) {
                closeBuyPopup();
                return true;
            }
            // Clicks inside the card that hit no control are swallowed.
            return true;
        }

        // ===== 先吃掉三个按钮的点击 =====
        if (clickTopWidgetsFirst(mouseX, mouseY, button)) return true;

        // ===== 点击商店条目打开购买弹窗 =====
        if (button == 0 && isInOfferRows((int) mouseX, (int) mouseY)) {
            int listY = this.f_97736_ + LIST_Y + LIST_START_Y;
            // The row comes from the offset below the first row: 40 px down gives 40 / 18 = row 2,
            // so the offer is scrollIndex + 2.
            int row = (int) ((mouseY - listY) / ROW_H);
            if (row >= 0 && row < visibleRows()) {
                int idx = scrollIndex + row;
                // Rows past the last offer are ignored, so a click there falls through to super.
                if (idx >= 0 && idx < offerCount()) {
                    selectedOffer = idx;
                    buyQty = 1;            // reset qty
                    buyErrorFrames = 0;
                    buyErrorMsg = Component.m_237119_();
                    return true;
                }
            }
        }

        // Anything not handled above, including slot clicks, goes to the base screen in layout
        // coordinates.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Any key closes an open popup, the sell popup first, and is consumed; only with no popup
        // open does the key reach the base screen.
        if (sellPopupOpen) {
            closeSellPopup();
            return true;
        }
        if (selectedOffer >= 0) {
            closeBuyPopup();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ===================== Render =====================
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Runs before drawing so widgets render with active flags that match this frame's popup
        // state and sell slots.
        syncButtonState();

        // Converted to layout space so hover tests in the base render and in the popups match the
        // scaled drawing.
        mouseX = unscaleX(mouseX);
        mouseY = unscaleY(mouseY);

        // Translate to the centre, scale, then translate back, which scales about the GUI centre;
        // the pose pushed here is popped at the end of the method.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(guiCenterX(), guiCenterY(), 0);
        g.m_280168_().m_85841_(uiScale, uiScale, 1.0f);
        g.m_280168_().m_252880_(-guiCenterX(), -guiCenterY(), 0);

        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // 玩家背包可卖物品高亮
        if (!isAnyPopupOpen()) {
            // Sellable marks and the list tooltip are suppressed while a popup is open.
            highlightSellablePlayerItems(g);
        }

        if (!isAnyPopupOpen()) renderListTooltip(g, mouseX, mouseY);

        // 显示购入弹窗
        renderBuyPopup(g, mouseX, mouseY);
        // 显示出售提示弹窗
        renderSellPopup(g, mouseX, mouseY);

        g.m_280168_().m_85849_();
    }

    /**
     * Shows the hovered offer's item tooltip; it scans the visible rows and returns at the first
     * one under the pointer.
     */
    private void renderListTooltip(GuiGraphics g, int mouseX, int mouseY) {
        int x = this.f_97735_ + LEFT_X;
        int y = this.f_97736_ + LIST_Y;

        int listY = y + LIST_START_Y;

        int rows = visibleRows();
        int start = scrollIndex;
        int end = Math.min(offerCount(), start + rows);

        for (int i = start; i < end; i++) {
            int row = i - start;
            int yy = listY + row * ROW_H;

            int rowX1 = x + 8;
            int rowX2 = x + LEFT_W - 8;
            int rowY1 = yy;
            int rowY2 = yy + ROW_H;

            if (mouseX >= rowX1 && mouseX < rowX2 && mouseY >= rowY1 && mouseY < rowY2) {
                var o = f_97732_.getOffers().get(i);
                g.m_280153_(this.f_96547_, o.stack(), mouseX, mouseY);
                return;
            }
        }
    }

    private void renderBuyPopup(GuiGraphics g, int mouseX, int mouseY) {
        if (selectedOffer < 0) return;
        // Drops a selection whose index no longer exists, e.g. after the offer list shrinks, which
        // also closes the popup.
        if (selectedOffer >= f_97732_.getOffers().size()) { selectedOffer = -1; return; }

        g.m_280168_().m_85836_();
        // Raised 500 on z so the popup covers item icons drawn earlier by the base render.
        g.m_280168_().m_252880_(0, 0, 500);

        // Dims only the GUI rectangle, not the whole window.
        g.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0x78000000);

        var o = f_97732_.getOffers().get(selectedOffer);
        ItemStack st = o.stack();

        int x = popX();
        int y = popY();
        int w = popW();
        int h = popH();

        card(g, x, y, w, h, COL_PANEL, true);
        // A 1 px accent line over the card's top highlight.
        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, COL_ACCENT);

        // icon + title
        g.m_280480_(st, x + 12, y + 14);
        // The name starts at x + 34, clear of the 16 px icon at x + 12.
        g.m_280614_(this.f_96547_, Component.m_237113_(st.m_41786_().getString()),
                x + 34, y + 14, COL_TEXT, false);

        // labels
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.price"),   x + 34, y + 30, COL_MUTED, false);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.balance"), x + 34, y + 42, COL_MUTED, false);

// values
        g.m_280614_(this.f_96547_, money(o.price()), x + 84, y + 30, COL_SUBTEXT, false);
        g.m_280614_(this.f_96547_, money(ClientEtherData.get()), x + 84, y + 42, COL_SUBTEXT, false);

        // ---------- Quantity row ----------
        int qb = 14;
        int qY = y + 56;
        int qPlusX = x + w - 12 - qb;
        int qMinusX = qPlusX - 4 - qb;

        boolean qMinusHover = mouseX >= qMinusX && mouseX < qMinusX + qb && mouseY >= qY && mouseY < qY + qb;
        boolean qPlusHover  = mouseX >= qPlusX && mouseX < qPlusX + qb && mouseY >= qY && mouseY < qY + qb;

        int maxQ = maxQtyForSelected();
        // Re-clamped each frame because maxQtyForSelected depends on the live balance; if the
        // balance drops, the quantity shrinks with it.
        buyQty = Mth.m_14045_(buyQty, 1, maxQ);

        // qty label
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.qty_x", buyQty), x + 34, qY + 3, COL_SUBTEXT, false);

        // qty buttons
        drawMiniButton(g, qMinusX, qY, qb, qb, qMinusHover ? 0xFF2A323C : 0xFF232A33, Component.m_237113_("-"), COL_TEXT, COL_STROKE);
        drawMiniButton(g, qPlusX,  qY, qb, qb, qPlusHover  ? 0xFF2A323C : 0xFF232A33, Component.m_237113_("+"), COL_TEXT, COL_STROKE);

        // ---------- Total row ----------
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.total_price", money(selectedTotalPrice())), x + 34, y + 70, COL_MUTED, false);

        // error strip
        if (buyErrorFrames > 0) {
            // Counts down per drawn frame, so the strip's duration depends on frame rate.
            buyErrorFrames--;
            int bx = x + 12;
            // The strip sits at popY + 62, above the Buy and Cancel row at popY + 86.
            int by = y + h - 50; // shift up a bit
            int bw = w - 24;
            int bh = 14;
            g.m_280509_(bx, by, bx + bw, by + bh, 0x80101010);
            g.m_280509_(bx, by, bx + bw, by + 1, COL_DANGER);
            g.m_280614_(this.f_96547_, buyErrorMsg, bx + 6, by + 3, COL_DANGER, false);
        }

        // buttons
        boolean canBuy = canBuySelected();
        boolean buyHover = mouseX >= buyX() && mouseX < buyX() + buyW() && mouseY >= buyY() && mouseY < buyY() + buyH();
        boolean cancelHover = mouseX >= cancelX() && mouseX < cancelX() + cancelW() && mouseY >= cancelY() && mouseY < cancelY() + cancelH();

        // Buy only looks disabled when the balance falls short; it stays clickable, and m_6375_
        // then shows the shortfall.
        int buyBg = canBuy ? (buyHover ? 0xFF2A323C : 0xFF232A33) : 0xFF171D24;
        int buyTxt = canBuy ? COL_TEXT : 0xFF6C7580;

        drawMiniButton(g, buyX(), buyY(), buyW(), buyH(), buyBg, tr("gui.rohcurrency.ether_trader.buy"), buyTxt, canBuy ? COL_ACCENT : 0xFF2D343D);
        drawMiniButton(g, cancelX(), cancelY(), cancelW(), cancelH(), cancelHover ? 0xFF2A323C : 0xFF232A33, tr("gui.rohcurrency.ether_trader.cancel"), COL_TEXT, COL_STROKE);

        g.m_280168_().m_85849_();
    }

    private void renderSellPopup(GuiGraphics g, int mouseX, int mouseY) {
        if (!sellPopupOpen) return;

        long total = computeSellTotalClient();
        if (total <= 0) {
            // Closes the popup itself once the sell slots add up to nothing, e.g. after the items
            // were taken back out.
            sellPopupOpen = false;
            return;
        }

        g.m_280168_().m_85836_();
        // Same z raise and GUI-only dimming as the buy popup.
        g.m_280168_().m_252880_(0, 0, 500);

        g.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0x78000000);

        int x = popX();
        int y = popY();
        int w = popW();
        int h = popH();

        card(g, x, y, w, h, COL_PANEL, true);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, COL_ACCENT);

        // title + total
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.confirm_sell"), x + 12, y + 14, COL_TEXT, false);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.total", money(total)), x + 12, y + 34, COL_SUBTEXT, false);

        boolean okHover = mouseX >= sellOkX() && mouseX < sellOkX() + sellOkW() && mouseY >= sellOkY() && mouseY < sellOkY() + sellOkH();
        boolean cancelHover = mouseX >= sellCancelX() && mouseX < sellCancelX() + sellCancelW() && mouseY >= sellCancelY() && mouseY < sellCancelY() + sellCancelH();

        drawMiniButton(g, sellOkX(), sellOkY(), sellOkW(), sellOkH(), okHover ? 0xFF2A323C : 0xFF232A33, tr("gui.rohcurrency.ether_trader.ok"), COL_TEXT, COL_ACCENT);
        drawMiniButton(g, sellCancelX(), sellCancelY(), sellCancelW(), sellCancelH(), cancelHover ? 0xFF2A323C : 0xFF232A33, tr("gui.rohcurrency.ether_trader.cancel"), COL_TEXT, COL_STROKE);

        g.m_280168_().m_85849_();
    }

    /**
     * Same look as ThemedButton but drawn directly, for popup controls that m_6375_ hit-tests by
     * hand instead of registering as widgets.
     */
    private void drawMiniButton(GuiGraphics g, int x, int y, int w, int h, int bg, Component label, int tc, int stroke) {
        g.m_280509_(x, y, x + w, y + h, bg);
        g.m_280509_(x, y, x + w, y + 1, stroke);
        g.m_280509_(x, y + h - 1, x + w, y + h, stroke);
        g.m_280509_(x, y, x + 1, y + h, stroke);
        g.m_280509_(x + w - 1, y, x + w, y + h, stroke);

        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, COL_HILINE);

        int tx = x + (w - this.f_96547_.m_92852_(label)) / 2;
        int ty = y + (h - 8) / 2;
        g.m_280614_(this.f_96547_, label, tx, ty, tc, false);
    }

    /**
     * Draws the cards, slot frames and offer list underneath what the base screen renders for
     * slots and items.
     */
    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Base fill
        card(g, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_, COL_BASE, false);

        // Left: shop
        int leftPanelX = this.f_97735_ + LEFT_X;
        int leftPanelY = this.f_97736_ + LIST_Y;
        card(g, leftPanelX, leftPanelY, LEFT_W, LIST_H, COL_PANEL, true);

        // Left: sell
        int sellPanelX = this.f_97735_ + LEFT_X;
        int sellPanelY = this.f_97736_ + SELL_PANEL_Y;
        card(g, sellPanelX, sellPanelY, LEFT_W, SELL_H, COL_SECTION, true);

        // Right: player inventory area
        card(g, this.f_97735_ + RIGHT_PANEL_X, this.f_97736_ + RIGHT_PANEL_Y, RIGHT_W, RIGHT_H, COL_PANEL, true);

        // Slots (sell slots + player inventory)
        drawSellSlots(g);
        drawPlayerSlots(g);

        // List items + hover rows
        drawList(g, this.f_97735_ + LEFT_X, this.f_97736_ + LIST_Y, mouseX, mouseY);

        // Clamped after drawing so a shrunken offer list gives a valid scrollIndex on the next
        // frame; drawList itself copes through Math.min on its end index.
        clampScroll();
    }

    /**
     * Fill, 1 px outer stroke and top highlight; with inner set, a second 1 px edge one pixel in,
     * skipped for cards 4 px or less on a side.
     */
    private void card(GuiGraphics g, int x, int y, int w, int h, int fill, boolean inner) {
        g.m_280509_(x, y, x + w, y + h, fill);

        // main stroke
        g.m_280509_(x, y, x + w, y + 1, COL_STROKE);
        g.m_280509_(x, y + h - 1, x + w, y + h, COL_STROKE);
        g.m_280509_(x, y, x + 1, y + h, COL_STROKE);
        g.m_280509_(x + w - 1, y, x + w, y + h, COL_STROKE);

        // top highlight
        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, COL_HILINE);

        // inner edge for depth
        if (inner && w > 4 && h > 4) {
            int ix = x + 1;
            int iy = y + 1;
            int iw = w - 2;
            int ih = h - 2;
            g.m_280509_(ix, iy, ix + iw, iy + 1, COL_INNER_EDGE);
            g.m_280509_(ix, iy + ih - 1, ix + iw, iy + ih, COL_INNER_EDGE);
            g.m_280509_(ix, iy, ix + 1, iy + ih, COL_INNER_EDGE);
            g.m_280509_(ix + iw - 1, iy, ix + iw, iy + ih, COL_INNER_EDGE);
        }
    }

    // slot frame (16x16 inside 18x18)
    private void drawSlotFrame(GuiGraphics g, int x, int y, boolean highlight) {
        // Highlight swaps in the accent stroke; used for sell slots holding items, for all sell
        // slots while the sell popup is open, and for hovered offer icons.
        int bg = highlight ? 0xFF161D25 : COL_SLOT_BG;
        int stroke = highlight ? COL_ACCENT : COL_SLOT_EDGE;

        g.m_280509_(x, y, x + 18, y + 18, bg);
        g.m_280509_(x, y, x + 18, y + 1, stroke);
        g.m_280509_(x, y + 17, x + 18, y + 18, stroke);
        g.m_280509_(x, y, x + 1, y + 18, stroke);
        g.m_280509_(x + 17, y, x + 18, y + 18, stroke);

        // subtle inner shade
        g.m_280509_(x + 1, y + 1, x + 17, y + 2, 0x24000000);
    }


    private void drawSellSlots(GuiGraphics g) {
        // Minus 1 so the 18 px frame surrounds the 16 px item at SELL_X, SELL_Y; slot i's frame
        // starts i times 18 px to the right.
        int baseX = this.f_97735_ + SELL_X - 1;
        int baseY = this.f_97736_ + SELL_Y - 1;

        for (int i = 0; i < SELL_SLOTS; i++) {
            int sx = baseX + i * 18;
            int sy = baseY;

            boolean hasItem = !f_97732_.m_38853_(i).m_7993_().m_41619_();
            // glow if contains item OR popup open; otherwise normal frame
            drawSlotFrame(g, sx, sy, sellPopupOpen || hasItem);
        }
    }

    private void drawPlayerSlots(GuiGraphics g) {
        // Frames only: 3 rows of 9 from PLAYER_INV_Y and one hotbar row of 9 at PLAYER_HOTBAR_Y,
        // 18 px apart, offset by -1 like the sell slots.
        int invX = this.f_97735_ + PLAYER_X - 1;
        int invY = this.f_97736_ + PLAYER_INV_Y - 1;
        int hotY = this.f_97736_ + PLAYER_HOTBAR_Y - 1;

        // 27 main slots
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                drawSlotFrame(g, invX + c * 18, invY + r * 18, false);
            }
        }
        // hotbar
        for (int c = 0; c < 9; c++) {
            drawSlotFrame(g, invX + c * 18, hotY, false);
        }
    }

    // 玩家背包可卖物品显示
    private void highlightSellablePlayerItems(GuiGraphics g) {
        // Nothing is marked without a client player.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        Inventory inv = this.f_96541_.f_91074_.m_150109_();

        for (Slot slot : f_97732_.f_38839_) {
            // 关键：只处理 slot.container == player inventory 的那些
            if (slot.f_40218_ != inv) continue;

            // Empty stacks and stacks that sellValueOf prices at 0 or below get no mark.
            ItemStack st = slot.m_7993_();
            if (st.m_41619_()) continue;

            long value = EtherTraderMenu.sellValueOf(st);
            if (value <= 0) continue;

            // Uses each slot's own position fields plus the GUI origin, so the marks follow the
            // menu's slot layout rather than this screen's frame grid.
            int sx = this.f_97735_ + slot.f_40220_ - 1;
            int sy = this.f_97736_ + slot.f_40221_ - 1;

            // highlight frame + badge
            drawSellableMark(g, sx, sy);
        }
    }

    /**
     * An 18 px tint, a 1 px edge and a 3 px dot at the top-left, drawn after the base render and
     * so over the item.
     */
    private void drawSellableMark(GuiGraphics g, int x, int y) {
        // tint
        g.m_280509_(x, y, x + 18, y + 18, COL_SELLABLE_TINT);

        // edge accent
        g.m_280509_(x, y, x + 18, y + 1, COL_SELLABLE_EDGE);
        g.m_280509_(x, y + 17, x + 18, y + 18, COL_SELLABLE_EDGE);
        g.m_280509_(x, y, x + 1, y + 18, COL_SELLABLE_EDGE);
        g.m_280509_(x + 17, y, x + 18, y + 18, COL_SELLABLE_EDGE);

        // small dot at top-left
        g.m_280509_(x + 2, y + 2, x + 5, y + 5, COL_SELLABLE_BADGE);
    }


    private void drawList(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        // Title at LIST_TITLE_Y and the hint 12 px below it; rows start lower, at LIST_START_Y 34.
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.shop_offers"), x + 10, y + LIST_TITLE_Y, COL_TEXT, false);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.hint"), x + 10, y + LIST_TITLE_Y + 12, COL_MUTED, false);

        int listX = x + 10;
        int listY = y + LIST_START_Y;

        int rows = visibleRows();
        int start = scrollIndex;
        // Draws at most visibleRows offers starting at scrollIndex; Math.min stops at the end of
        // the list.
        int end = Math.min(offerCount(), start + rows);

        int iconX = listX;
        // The name starts 22 px right of the icon column: a 16 px icon plus a 6 px gap.
        int textX = listX + 16 + 6;

        for (int i = start; i < end; i++) {
            int row = i - start;
            int yy = listY + row * ROW_H;

            int rowX1 = x + 8;
            int rowX2 = x + LEFT_W - 10;
            int rowY1 = yy;
            int rowY2 = yy + ROW_H;

            // Uses the same horizontal bounds as isInOfferRows, so a highlighted row is one a
            // click selects.
            boolean hovered = mouseX >= rowX1 && mouseX < rowX2 && mouseY >= rowY1 && mouseY < rowY2;

            // 灰色 hover row
            if (hovered) {
                g.m_280509_(rowX1, rowY1, rowX2, rowY2, COL_ROW_HOVER);
                g.m_280509_(rowX1, rowY1, rowX2, rowY1 + 1, 0x20FFFFFF); // top hairline highlight
                g.m_280509_(rowX1, rowY2 - 1, rowX2, rowY2, 0x10FFFFFF); // bottom hairline
            }

            var o = f_97732_.getOffers().get(i);
            ItemStack st = o.stack();

            // slot
            drawSlotFrame(g, iconX - 1, yy + 1, hovered);
            // The icon sits 1 px inside the frame drawn at iconX - 1, yy + 1.
            g.m_280480_(st, iconX, yy + 2);

            // name
            String name = st.m_41786_().getString();
            g.m_280614_(this.f_96547_, Component.m_237113_(name), textX, yy + 5, COL_TEXT, false);

            // 右侧价格胶囊
            Component price = money(o.price());
            int pw = this.f_96547_.m_92852_(price);
            // The pill is 12 px wider than the price text and right-aligned 12 px inside the card:
            // a 30 px price gives a 42 px pill at x + 195 - 12 - 42 = x + 141.
            int pillW = pw + 12;
            int pillH = 14;
            int px = x + LEFT_W - 12 - pillW;
            int py = yy + 3;

            int pillBg = hovered ? 0xFF1C2430 : 0xFF171E27;
            int pillStroke = hovered ? COL_ACCENT : COL_STROKE;

            g.m_280509_(px, py, px + pillW, py + pillH, pillBg);
            g.m_280509_(px, py, px + pillW, py + 1, pillStroke);
            g.m_280509_(px, py + pillH - 1, px + pillW, py + pillH, pillStroke);
            g.m_280509_(px, py, px + 1, py + pillH, pillStroke);
            g.m_280509_(px + pillW - 1, py, px + pillW, py + pillH, pillStroke);

            g.m_280614_(this.f_96547_, price, px + 6, py + 3, hovered ? COL_TEXT : COL_SUBTEXT, false);
        }

        // scrollbar
        int barX = x + LEFT_W - 6;
        int barY = y + LIST_START_Y;
        // The track spans the same 86 px as the rows.
        int barH = LIST_H - LIST_START_Y - LIST_BOTTOM_PAD;

        g.m_280509_(barX, barY, barX + 2, barY + barH, COL_SLOT_BG);

        int maxScroll = Math.max(0, offerCount() - rows);
        // No knob is drawn when every offer fits.
        if (maxScroll > 0) {
            float t = (float) scrollIndex / maxScroll;
            // The knob is the visible share of the track, at least 16 px: 4 of 10 offers gives 86
            // times 0.4 = 34 px, and at scrollIndex 3 of 6 it sits (86 - 34) times 0.5 = 26 px
            // down.
            int knobH = Math.max(16, (int) (barH * ((float) rows / Math.max(1, offerCount()))));
            int knobY = barY + (int) ((barH - knobH) * t);
            g.m_280509_(barX, knobY, barX + 2, knobY + knobH, COL_ACCENT);
        }
    }

    /**
     * Coordinates here are relative to the GUI origin: 26,182 is 10 px inside the sell card at
     * 16,172, and 230,49 is 10 px inside the right card at 220,39.
     */
    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Sell row label
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.sell_slot"), 26, 182, COL_TEXT, false);

        // The estimate is recomputed each frame from the sell slots, so it tracks items as they
        // are moved in or out.
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.estimated", money(computeSellTotalClient())), 136, 182, COL_MUTED, false);

        // Player inventory label
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.inventory"), 230, 49, COL_TEXT, false);

        // Balance tiny line
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.balance_line", money(ClientEtherData.get())), 230, 63, COL_SUBTEXT, false);
    }

}
