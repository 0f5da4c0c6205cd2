/*
 * Groups fixed arrays of Android resource attribute ids, all assigned once in the static
 * initializer before any field can be read.
 */
package app.model;

public abstract class StyleableIds {
    public static final int[] cardAttrs;
    public static final int[] styleAttrs;
    public static final int[] badgeAttrs;

    public static final int[] toolbarAttrs;
    public static final int[] chipAttrs;
    public static final int[] sliderAttrs;
    public static final int[] dialogAttrs;
    public static final int[] tabAttrs;
    public static final int[] switchAttrs;
    public static final int[] buttonAttrs;
    public static final int[] headerAttrs;
    public static final int[] chargesView;

    static {
        // The fields are assigned in a different order from their declarations. This has no effect
        // because no initializer reads another field.
        styleAttrs = new int[]{2130903244};
        cardAttrs = new int[]{2130903996, 2130903997, 2130903998};
        badgeAttrs = new int[]{2130903289};
        toolbarAttrs = new int[]{2130903172, 2130903173, 2130903174, 2130903175, 2130903178, 2130903179};
        chipAttrs = new int[]{2130903127, 2130903702, 2130903705, 2130903715, 2130904159};
        sliderAttrs = new int[]{2130903707};
        dialogAttrs = new int[]{2130903500, 2130903655, 2130903695, 2130904079, 2130904384, 2130904399};
        tabAttrs = new int[]{2130903498, 2130903499, 2130904082, 2130904083, 2130904084};
        switchAttrs = new int[]{2130903665, 2130903742, 2130904111};
        buttonAttrs = new int[]{2130903454, 2130903995};
        // These two arrays are taken as-is from the generated R.styleable class. They are the same
        // array objects that other code using those names sees.
        headerAttrs = com.perfectgym.perfectgymgo2.oktopus.R.styleable.ItemWithHeader;
        chargesView = com.perfectgym.perfectgymgo2.oktopus.R.styleable.ChargesView;
    }
}
