package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.version.VersionInfo;
import com.yuntongxun.ecsdk.core.setup.LibraryConfig;

/* ECPackegeConfig is the class for SDK version .*/

public class ECPackegeConfig {

	/**
	 * Version information, when SDK log is announced
	 */
	public static final String VERSION = "5.4.2t7";

	/**
	 * Version number for SDK information<br>
	 * SDK版本号
	 */
	public static final String VERSION_RELEASE = "5.4.2t7";

	/**
	 * VOIP SDK version.
	 * */
	public static final String SDK_VERSION_NAME = "android "+VERSION_RELEASE + " rev 1";

	/**
	 * VOIP SDK version coded int.
	 * */
	public static final int SDK_VERSION_CODE_INT = 5004000;

	/**
	 * IM消息文本最大长度
	 */
	public static final int sSDKTextLength = 2 << 10;

	/**
	 * SDK version type.
	 */
	public static int sVersionType = VersionInfo.VersionType.CURRENT;

	/**
	 * is for public use ?.
	 */
	public static final boolean sIsForPublic = false;

	/**
	 * Use official server ?.
	 */
	public static final boolean sIsOfficialServer = true;
	
	/**
	 * A boolean value that indicates whether the SDK needs a redpacket type.
	 */
	public static final boolean sIsInitRedPacket = false;

	/**
	 * A boolean value that indicates whether the SDK needs a BQMM type.
	 */
	public static final boolean sIsInitBQMM = true;

	/**
	 * A boolean value that indicates whether the SDK needs a room type.
	 */
	public static final boolean sIsInitRoom = true;

	/**
	 * A boolean value that indicates whether the SDK needs a live streaming type.
	 */
	public static final boolean sIsInitLiveStream = true;

	/**
	 * Mutable at runtime, unlike most flags here, so readers may see a changed value.
	 */
	public static LibraryConfig.LibType sLibType
			= LibraryConfig.LibType.ALL;

	public static final boolean sIsForKuailiao = false;

	/**
	 * Limit the userId length.
	 */
	public static final boolean sLimitUserid = true;

	/**
	 * Limit group functions.
	 */
	public static final boolean sLimitGroup = true;
}
