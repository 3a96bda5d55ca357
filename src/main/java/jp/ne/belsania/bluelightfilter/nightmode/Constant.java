/*
 * Holds the shared codes the app passes between its parts: filter actions and colours, opacity
 * limits, notification and shortcut modes, preference and intent keys, and screen, store and
 * plugin identifiers. Every field is a compile-time constant except APP_STORE, which is a mutable
 * static. Values repeat across groups, so a number such as 1 does not by itself say which group it
 * comes from.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

public class Constant {

	
	// Result for LVL
	public static final int LVL_ERROR				= 0;
	public static final int LVL_OK					= 1;
	public static final int LVL_NG					= 2;
	
	/**
	 * Filter actions: 0 leaves the filter as it is, 1 and 2 turn it on or off, and 3 is a separate
	 * change code.
	 */
	public static final int FILTER_NO_CHANGE		= 0;
	public static final int FILTER_ENABLE			= 1;
	public static final int FILTER_DISABLE			= 2;
	public static final int FILTER_CHANGE			= 3;
	
	// 負荷軽減のフィルタ色
	public static final int FILTER_COLOR_NATURAL = 0;
	public static final int FILTER_COLOR_YELLOW = 1;
	public static final int FILTER_COLOR_BROWN = 2;
	public static final int FILTER_COLOR_RED = 3;
	
	public static final int FILTER_COLOR_BLACK	= 4;


	/**
	 * -1 lies outside the colour codes 0 to 4, so it cannot be mistaken for a real colour.
	 */
	public static final int FILTER_COLOR_NO_CHANGE	= -1;
	
	/**
	 * The default colour is the natural one, code 0.
	 */
	public static final int FILTER_COLOR_DEFAULT = FILTER_COLOR_NATURAL;

	/**
	 * The default opacity of 30 is below both OPACITY_MAX_NORMAL_MODE (80) and
	 * OPACITY_MAX_NIGHT_MODE (95), so it fits either mode's ceiling; -1 marks no change.
	 */
	public static final	int			OPACITY_DEFAULT	= 30;
	public static final	int			OPACITY_NO_CHANGE = -1;

	public static final	boolean		FILTER_STATUS_DEFAULT = true;
	public static final	boolean		FILTER_STATUS_NAVBAR_DEFAULT = true;

	// Notification
	public static final int NOTIFICATION_NO_DATA			= -1;
	public static final int NOTIFICATION_ALWAYS			= 0;
	public static final int NOTIFICATION_FILTER_ON		= 1;
	public static final int NOTIFICATION_FILTER_OFF		= 2;
	public static final int NOTIFICATION_NEVER				= 3;

	// Notification Default Value
	public static final int NOTIFICATION_DEFAULT			= NOTIFICATION_ALWAYS;

	// SharedPreference Key
	public static final String SHARED_PREFERENCE_SHORTCUT_SET_JSON	= "SHARED_PREFERENCE_SHORTCUT_SET_JSON";
	/**
	 * Each key names a preference entry whose value, going by the key names, is JSON text.
	 */
	public static final String SHARED_PREFERENCE_SCHEDULE_SET_JSON	= "SHARED_PREFERENCE_SCHEDULE_SET_JSON";
	public static final String SHARED_PREFERENCE_FILTER_SET_JSON	= "SHARED_PREFERENCE_FILTER_SET_JSON";
	public static final String SHARED_PREFERENCE_COLOR_SET_JSON	= "SHARED_PREFERENCE_COLOR_SET_JSON";
	public static final String SHARED_PREFERENCE_PLUGIN_SET_JSON	= "SHARED_PREFERENCE_PLUGIN_SET_JSON";

	public static final int TIMER_CONFLICT						= 3;
	public static final int TIMER_FILTER_ON_NAVIGATION_BAR	= 5;
	public static final int TIMER_NIGHT_MODE					= 10;

	// Intent
	public static final String INTENT_EXTRA_LVL				= "INTENT_EXTRA_LVL";
	public static final String INTENT_EXTRA_FILTER_SET		= "INTENT_EXTRA_FILTER_SET";
	// Intent
	public static final String INTENT_EXTRA_SHORTCUT = "INTENT_EXTRA_SHORTCUT";


	// ショートカットのオン設定のレスポンス設定
	public static final int SHORTCUT_ON_STATUS_BAR_ALWAYS_DISPLAY = 0;
	public static final int SHORTCUT_ON_STATUS_BAR_WHEN_ENABLED = 1;
	public static final int SHORTCUT_ON_STATUS_BAR_WHEN_DISABLED = 2;
	public static final int SHORTCUT_ON_STATUS_BAR_ALWAYS_HIDDEN = 3;


	public static final	int		NIGHT_MODE_OFF		= 0;
	public static final	int		NIGHT_MODE_ON		= 1;

	public static final	int		NIGHT_MODE_AGREE_OK		= 0;
	public static final	int		NIGHT_MODE_AGREE_NO	= 1;

	public static	final int	FR_FILTER				= 0;
	public static	final int	FR_SCHEDULE				= 1;
	public static	final int	FR_SETTING				= 2;
	public static	final int	FR_SHORTCUT				= 3;

	public static	final int	FR_PLUGIN				= 4;


	public static	final int	XIAOMI_CLOSE			= 0;
	public static	final int	XIAOMI_OPEN				= 1;

	public static	final int	SD_INSTALLED_CLOSE			= 0;
	public static	final int	SD_INSTALLED_OPEN 			= 1;

	// AppStore識別子
	public static	final int		APP_STORE_NONE			= -1;
	public static	final int		APP_STORE_GOOGLE		= 0;
	public static	final int		APP_STORE_AMAZON		= 1;
	public static	final int		APP_STORE_XIAOMI		= 2;
	public static	final int		APP_STORE_LGUP			= 3;
	/**
	 * Other stores use 100, well clear of the numbered stores 0 to 3 and of APP_STORE_NONE (-1).
	 */
	public static	final int		APP_STORE_OTHER			= 100;


	public static	final String	AD_UNIT_ID	=	"ca-app-pub-0000000000000000/0000000000";

	public static	final int		INSTALLER_AUTO			= 0;
	public static	final int		INSTALLER_MAN			= 1;

	public static	final int	PLUGIN_NIGHT_MODE		= 0;
	public static	final int	PLUGIN_SCHEDULE			= 1;

	/**
	 * Unlike the other fields this one is not final, so any code can reassign it at runtime; it
	 * starts as APP_STORE_GOOGLE (0).
	 */
	public static int APP_STORE = APP_STORE_GOOGLE;

	public static final int	SHORTCUT_FILTER_ON			= 0;
	public static final int	SHORTCUT_FILTER_OFF			= 1;
	public static final int	SHORTCUT_FILTER_ON_OFF		= 2;

	// 濃さの最大値を通常モードとナイトモードで変更する
	public static	final int	OPACITY_MAX_NORMAL_MODE		= 80;
	/**
	 * Night mode allows a higher opacity ceiling than normal mode, 95 against 80.
	 */
	public static	final int	OPACITY_MAX_NIGHT_MODE		= 95;

	/**
	 * Here the open state is 0 and the not-open state 1, the reverse of the XIAOMI and
	 * SD_INSTALLED pairs, where OPEN is 1.
	 */
	public static final int	FEATURED_APP_NOT_OPEN		= 1;
	public static final int	FEATURED_APP_OPEN			= 0;

}
