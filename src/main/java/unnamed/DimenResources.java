/*
 * Holds int constants, one per named size value, for other code to reference by field name; the
 * final class declares only static fields. All but def_drawer_elevation are given inline, and that
 * one is set in the static initializer.
 */
package unnamed;

public final class DimenResources {

	public static final int compat_button_inset_horizontal_material = 2131165289;
	public static final int compat_button_inset_vertical_material = 2131165290;
	public static final int compat_button_padding_horizontal_material = 2131165291;
	public static final int compat_button_padding_vertical_material = 2131165292;
	public static final int compat_control_corner_material = 2131165293;
	public static final int compat_notification_large_icon_max_height = 2131165294;
	public static final int compat_notification_large_icon_max_width = 2131165295;
	/**
	 * Blank final, so it is not a compile-time constant: other classes read it when this class is
	 * initialized rather than copying the value in at compile time.
	 */
	public static final int def_drawer_elevation;
	public static final int notification_action_icon_size = 2131165536;
	public static final int notification_action_text_size = 2131165537;
	public static final int notification_big_circle_margin = 2131165538;
	public static final int notification_content_margin_start = 2131165539;
	public static final int notification_large_icon_height = 2131165540;
	public static final int notification_large_icon_width = 2131165541;
	public static final int notification_main_column_padding_top = 2131165542;
	public static final int notification_media_narrow_margin = 2131165543;
	public static final int notification_right_icon_size = 2131165544;
	public static final int notification_right_side_padding_top = 2131165545;
	public static final int notification_small_icon_background_padding = 2131165546;
	public static final int notification_small_icon_size_as_large = 2131165547;
	public static final int notification_subtext_size = 2131165548;
	public static final int notification_top_pad = 2131165549;
	public static final int notification_top_pad_large_text = 2131165550;

	static {
		// This is the single assignment the blank final needs; removing it stops the class from
		// compiling.
		def_drawer_elevation = 2131165298;
	}

}
