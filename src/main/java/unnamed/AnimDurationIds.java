/*
 * Holds int constants, one per named value, for other code to reference by field name; the class
 * is final and declares only static fields. Most are assigned inline, and two are blank finals set
 * in the static initializer.
 */
package unnamed;

public final class AnimDurationIds {

	public static final int abc_config_activityDefaultDur = 2131361792;
	public static final int abc_config_activityShortDur = 2131361793;
	/**
	 * Blank final: it is not a compile-time constant, so other classes read it at run time instead
	 * of inlining the value; it is assigned in the static block below.
	 */
	public static final int app_bar_elevation_anim_duration;
	public static final int bottom_sheet_slide_duration = 2131361795;
	public static final int cancel_button_image_alpha = 2131361796;
	public static final int config_tooltipAnimTime = 2131361799;
	public static final int design_snackbar_text_max_lines = 2131361800;
	public static final int design_tab_indicator_anim_duration_ms = 2131361801;
	public static final int hide_password_duration = 2131361804;
	public static final int mtrl_badge_max_character_count = 2131361806;
	public static final int mtrl_btn_anim_delay_ms = 2131361807;
	public static final int mtrl_btn_anim_duration_ms = 2131361808;
	public static final int mtrl_calendar_header_orientation = 2131361809;
	public static final int mtrl_calendar_selection_text_lines = 2131361810;
	public static final int mtrl_calendar_year_selector_span;
	public static final int mtrl_card_anim_delay_ms = 2131361812;
	public static final int mtrl_card_anim_duration_ms = 2131361813;
	public static final int mtrl_chip_anim_duration = 2131361814;
	public static final int mtrl_tab_indicator_anim_duration_ms = 2131361815;
	public static final int show_password_duration = 2131361817;
	public static final int status_bar_notification_info_maxnum = 2131361818;

	static {
		// Each blank final must be assigned exactly once here, or the class fails to compile.
		app_bar_elevation_anim_duration = 2131361794;
		mtrl_calendar_year_selector_span = 2131361811;
	}

}
