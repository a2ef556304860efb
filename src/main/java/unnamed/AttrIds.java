package unnamed;

public final class AttrIds {
    public static final int alpha = 2130968617;
    /**
     * Assigned in the static block, so this is not a compile-time constant. Callers read it at run
     * time instead of inlining it, and it cannot be a switch case label.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130968886;
    public static final int fontProviderAuthority = 2130968888;
    public static final int fontProviderCerts = 2130968889;
    public static final int fontProviderFetchStrategy = 2130968890;
    public static final int fontProviderFetchTimeout = 2130968891;
    public static final int fontProviderPackage = 2130968892;
    public static final int fontProviderQuery = 2130968893;
    public static final int fontStyle = 2130968895;
    public static final int fontVariationSettings = 2130968896;
    public static final int fontWeight = 2130968897;
    public static final int keylines = 2130968965;
    public static final int layout_anchor = 2130968975;
    public static final int layout_anchorGravity = 2130968976;
    public static final int layout_behavior = 2130968977;
    public static final int layout_dodgeInsetEdges = 2130969021;
    public static final int layout_insetEdge = 2130969030;
    public static final int layout_keyline = 2130969031;
    public static final int statusBarBackground = 2130969218;
    public static final int ttcIndex = 2130969326;

    static {
        coordinatorLayoutStyle = 2130968788;
    }
}
