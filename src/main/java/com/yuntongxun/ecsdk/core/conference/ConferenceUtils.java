/*
 * Converts between the SDK's conference objects and the wire form used for conference requests and
 * notifications. One group of methods turns lists of ECConferenceMemberInfo into JSON strings for
 * media control, recording, inviting and kicking. Each member entry in those strings is built from
 * formatAccountId plus an idType taken from the account type's ordinal plus one. The other group
 * maps integer codes onto ECConferenceEnums values, and each of those methods falls back to a
 * fixed default when the code is not recognised. All methods are static and share no state beyond
 * the log tag.
 */
package com.yuntongxun.ecsdk.core.conference;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECAccountInfo;
import com.yuntongxun.ecsdk.ECConferenceEnums;
import com.yuntongxun.ecsdk.ECConferenceMemberInfo;
import com.yuntongxun.ecsdk.ECDeviceType;
import com.yuntongxun.ecsdk.core.log.Logger2;
import com.yuntongxun.ecsdk.core.util.StringUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceUtils {
    /**
     * Shared by every catch block below, so all serialization failures are logged under this
     * class's tag.
     */
    private static final String logTag = Logger2.getLogTag(ConferenceUtils.class);

    /**
     * Builds the memberId sent in every JSON payload here: the bare account id, or the account id,
     * '@' and a numeric device code when the device type is known. For example, account id "1001"
     * on IPHONE gives "1001@2" and on PC gives "1001@20". A null info returns the empty string.
     */
    public static String formatAccountId(ECAccountInfo accountInfo) {
        if (accountInfo == null) {
            return "";
        }
        // A null or UN_KNOW device type skips the suffix, so such members are addressed by account
        // id alone.
        if (accountInfo.getDeviceType() != null && accountInfo.getDeviceType() != ECDeviceType.UN_KNOW) {
            StringBuilder builder = new StringBuilder().append(accountInfo.getAccountId()).append("@");
            ECDeviceType deviceType = accountInfo.getDeviceType();
            int deviceTypeValue = 0;
            switch (deviceType) {
                case ANDROID_PHONE:
                    deviceTypeValue = 1;
                    break;
                case IPHONE:
                    deviceTypeValue = 2;
                    break;
                case IPAD:
                    deviceTypeValue = 10;
                    break;
                case ANDROID_PAD:
                    deviceTypeValue = 11;
                    break;
                case PC:
                    deviceTypeValue = 20;
                    break;
                case WEB:
                    deviceTypeValue = 21;
                    break;
                case MAC:
                    deviceTypeValue = 22;
                    break;
                case ANDROID_LANDLINE:
                    deviceTypeValue = 30;
                    break;
                case ANDROID_TV:
                    deviceTypeValue = 31;
                    break;
                // UN_KNOW cannot reach this branch because of the check above; any constant not
                // listed here still gets the '@' suffix with code 0, e.g. "1001@0".
                case UN_KNOW:
                default:
                    break;
            }
            return builder.append(deviceTypeValue).toString();
        } else {
            return accountInfo.getAccountId();
        }
    }

    /**
     * Builds {"members":[{"idType":..,"memberId":..}]} for media control. A null or empty list
     * returns "[]", a bare array rather than the object form.
     */
    public static String toMediaControlJson(List<ECConferenceMemberInfo> members) {
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        if (members == null || members.size() <= 0) {
            return array.toString();
        }
        // Each member becomes {idType, memberId}; a JSONException drops only that member and the
        // loop goes on with the rest.
        for (ECConferenceMemberInfo member : members) {
            JSONObject confMember = new JSONObject();
            try {
                // idType is the ECAccountType ordinal plus one, so the first declared account type
                // is sent as 1 and the second as 2; reordering that enum changes what is sent.
                confMember.put("idType", member.getMember().getEcAccountType().ordinal() + 1);
                confMember.put("memberId", formatAccountId(member.getMember()));
                array.put(confMember);
            } catch (JSONException e) {
                Logger2.printErrStackTrace(logTag, e, "get Exception on mediaControlMemberToString");
            }

        }
        // The array is wrapped only after the loop, so members whose entry failed are absent
        // rather than present as empty objects.
        try {
            json.put("members", array);
        } catch (JSONException e) {
            Logger2.printErrStackTrace(logTag, e, "get Exception on mediaControlMemberToString");
        }
        return json.toString();
    }

    /**
     * Only the exact code 200 counts as success; every other value, including 0, is a failure.
     */
    public static boolean isSuccess(int err) {
        return 200 == err;
    }

    /**
     * Code 0 maps to a temporary conference; every other code, including negatives, maps to
     * permanent.
     */
    public static ECConferenceEnums.ECConferenceType toConferenceType(int conferenceType) {
        if (conferenceType == 0) {
            return ECConferenceEnums.ECConferenceType.ECConferenceType_Temporary;
        }
        return ECConferenceEnums.ECConferenceType.ECConferenceType_Permanent;
    }

    /**
     * Builds {"members":[..]} with the same member shape as media control, for recording requests.
     * Unlike the media-control and kick builders, a null or empty list returns the empty string
     * rather than "[]".
     */
    public static String toMediaRecorderJson(List<ECConferenceMemberInfo> members) {
        if (members == null || members.size() == 0) {
            return "";
        }
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        if (members.size() <= 0) {
            return array.toString();
        }
        // Per-member failures are logged and skipped, the same as in toMediaControlJson.
        for (ECConferenceMemberInfo memberInfo : members) {
            JSONObject member = new JSONObject();
            try {
                member.put("idType", memberInfo.getMember().getEcAccountType().ordinal() + 1);
                member.put("memberId", formatAccountId(memberInfo.getMember()));
                array.put(member);
            } catch (JSONException e) {
                Logger2.printErrStackTrace(logTag, e, "get Exception on mediaRecorderMemberToString");
            }
        }
        try {
            json.put("members", array);
        } catch (JSONException e) {
            Logger2.printErrStackTrace(logTag, e, "get Exception on mediaRecorderMemberToString");
        }
        return json.toString();
    }

    /**
     * Codes 0 to 3 map to distinct modes; any other code falls back to All, the same result as
     * code 1.
     */
    public static ECConferenceEnums.ECConferenceVoiceMode toVoiceMode(int voiceMode) {
        switch (voiceMode) {
            case 0:
                return ECConferenceEnums.ECConferenceVoiceMode.ECConferenceVoiceMode_OnlyBackground;
            case 1:
                return ECConferenceEnums.ECConferenceVoiceMode.ECConferenceVoiceMode_All;
            case 2:
                return ECConferenceEnums.ECConferenceVoiceMode.ECConferenceVoiceMode_None;
            case 3:
                return ECConferenceEnums.ECConferenceVoiceMode.ECConferenceVoiceMode_OnlyPrompt;
            default:
                return ECConferenceEnums.ECConferenceVoiceMode.ECConferenceVoiceMode_All;
        }
    }

    /**
     * Builds {"inviteMembers":[..]} for invitations. Each entry always carries idType and memberId
     * and adds phoneNumber, roleId, userName and version only when set. For example, a member with
     * role 2, no phone, no name and an unknown version yields
     * {"idType":..,"memberId":..,"roleId":2}. A null or empty list returns "[]".
     */
    public static String toInviteMembersJson(List<ECConferenceMemberInfo> members) {
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        if (members == null || members.size() <= 0) {
            return array.toString();
        }
        for (ECConferenceMemberInfo member : members) {
            // Entries with no account object are skipped without logging, so they add nothing to
            // the array.
            if (member.getMember() != null) {
                JSONObject confMember = new JSONObject();
                try {
                    confMember.put("idType", member.getMember().getEcAccountType().ordinal() + 1);
                    confMember.put("memberId", formatAccountId(member.getMember()));
                    if (!TextUtils.isEmpty(member.getMember().getPhoneNumber())) {
                        confMember.put("phoneNumber", StringUtils2.nullAsNil(member.getMember().getPhoneNumber()));
                    }
                    int conferenceRole = member.getMember().getRoleId();
                    // Zero or negative role ids count as unset and are left out.
                    if (conferenceRole > 0) {
                        confMember.put("roleId", conferenceRole);
                    }
                    if (!TextUtils.isEmpty(member.getMember().getUserName())) {
                        confMember.put("userName", StringUtils2.nullAsNil(member.getMember().getUserName()));
                    }
                    // UnKnow, which toAccountVersion returns for unrecognised codes, means no
                    // version field is sent.
                    if (member.getMember().getAccountVersion() != ECConferenceEnums.ECAccountVersion.ECAccountVersion_UnKnow) {
                        confMember.put("version", member.getMember().getAccountVersion().getValue());
                    }
                    array.put(confMember);
                } catch (JSONException e) {
                    Logger2.printErrStackTrace(logTag, e, "get Exception on inviteMemberToString");
                }
            }
        }
        // Unlike the media-control and recorder builders, the array goes under the key
        // "inviteMembers".
        try {
            json.put("inviteMembers", array);
        } catch (JSONException e) {
            Logger2.printErrStackTrace(logTag, e, "get Exception on inviteMemberToString");
        }
        return json.toString();
    }

    /**
     * Decodes a control action code. The codes come in bands: -1 to 3, 10 to 13, 20 to 23, 50 and
     * 51, 66 and 67, 69 to 72, and 75 to 84. Each nested switch handles one band, and its default
     * passes the code on to the next band. A code outside every band, such as 5 or 100, returns
     * OpenListen, the same result as code 1.
     */
    public static ECConferenceEnums.ECControlMediaAction toControlMediaAction(int action) {
        switch (action) {
            case -1:
                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_MoreChange;
            case 0:
                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_CloseListen;
            case 1:
                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenListen;
            case 2:
                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_CloseSpeak;
            case 3:
                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenSpeak;
            default:
                switch (action) {
                    case 10:
                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_CloseLookVideo;
                    case 11:
                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenLookVideo;
                    case 12:
                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_StopPublish;
                    case 13:
                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_PublishVideo;
                    default:
                        switch (action) {
                            case 20:
                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_CloseLookScreen;
                            case 21:
                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenLookScreen;
                            case 22:
                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_CloseScreen;
                            case 23:
                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenScreen;
                            default:
                                switch (action) {
                                    case 50:
                                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_SetRole;
                                    case 51:
                                        return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_UserInfo;
                                    default:
                                        switch (action) {
                                            case 66:
                                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_MultiMediaRemove;
                                            case 67:
                                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_MemberQuit;
                                            default:
                                                switch (action) {
                                                    case 69:
                                                        return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfLiveStart;
                                                    case 70:
                                                        return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfLiveStop;
                                                    case 71:
                                                        return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfLiveSwitch;
                                                    case 72:
                                                        return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfLiveGetPlayUrl;
                                                    default:
                                                        switch (action) {
                                                            case 75:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfFileChanged;
                                                            case 76:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_ConfAbstractChanged;
                                                            case 77:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_ApplyPublishVoiceByModerator;
                                                            case 78:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_AcceptPublishVoiceByModerator;
                                                            case 79:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_RejectPublishVoiceByModerator;
                                                            case 80:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_StopPublishVoiceByModerator;
                                                            case 81:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_ApplyPublishVoiceBySelf;
                                                            case 82:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_AcceptPublishVoiceBySelf;
                                                            case 83:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_RejectPublishVoiceBySelf;
                                                            case 84:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlAction_StopPublishVoiceBySelf;
                                                            default:
                                                                return ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenListen;
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Builds {"kickMembers":[..]} with the same member shape as media control; a null or empty
     * list returns "[]".
     */
    public static String toKickMembersJson(List<ECConferenceMemberInfo> members) {
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        if (members == null || members.size() <= 0) {
            return array.toString();
        }
        // Same per-member handling as toMediaControlJson: a failed entry is logged and left out
        // while the loop continues.
        for (ECConferenceMemberInfo member : members) {
            JSONObject jsonmember = new JSONObject();
            try {
                jsonmember.put("idType", member.getMember().getEcAccountType().ordinal() + 1);
                jsonmember.put("memberId", formatAccountId(member.getMember()));
                array.put(jsonmember);
            } catch (JSONException e) {
                Logger2.printErrStackTrace(logTag, e, "get Exception on kickMemberToString");
            }

        }
        try {
            // The array goes under "kickMembers" rather than "members", so this payload is not
            // interchangeable with the media-control one even though the entries match.
            json.put("kickMembers", array);
        } catch (JSONException e) {
            Logger2.printErrStackTrace(logTag, e, "get Exception on kickMemberToString");
        }
        return json.toString();
    }

    /**
     * Codes 60 to 65 each map to a distinct deletion reason; any other code falls back to BYUSER,
     * the same result as 60.
     */
    public static ECConferenceEnums.ECConferenceDeleteNotificationType toDeleteNotificationType(int notificationType) {
        switch (notificationType) {
            case 60:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYUSER;
            case 61:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYIDLECONF;
            case 62:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYEXCEEDLIMIT;
            case 63:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYCONFLICTINCONFROOMERROR;
            case 64:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYCONFLICTINCONFROOMPRIVATE;
            case 65:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYCONFLICTINCONFROOMORGPUB;
            default:
                return ECConferenceEnums.ECConferenceDeleteNotificationType.ECCONTROL_DELCONF_BYUSER;
        }
    }

    /**
     * Only 8, 9 and 12 are recognised; every other code yields UnKnow, which toInviteMembersJson
     * treats as "omit version".
     */
    public static ECConferenceEnums.ECAccountVersion toAccountVersion(int accountVersion) {

        switch (accountVersion) {
            case 8:
                return ECConferenceEnums.ECAccountVersion.ECAccountVersion_ThirdCisco;
            case 9:
                return ECConferenceEnums.ECAccountVersion.ECAccountVersion_ThirdPolycom;
            case 12:
                return ECConferenceEnums.ECAccountVersion.ECAccountVersion_ThirdSip;
        }
        return ECConferenceEnums.ECAccountVersion.ECAccountVersion_UnKnow;
    }

    /**
     * Code 1 means a phone-number account; every other code, including 0, is treated as an app
     * account.
     */
    public static ECConferenceEnums.ECAccountType toAccountType(int accountType) {
        if (accountType == 1) {
            return ECConferenceEnums.ECAccountType.ECAccountType_PhoneNumber;
        }
        return ECConferenceEnums.ECAccountType.ECAccountType_AppNumber;
    }

    /**
     * Code 1 means private; every other code, including 0, is public.
     */
    public static ECConferenceEnums.ECConfAbstractType toConfAbstractType(int confAbstractType) {
        if(confAbstractType == 1){
            return ECConferenceEnums.ECConfAbstractType.ECConfAbstractType_Private;
        }
        return ECConferenceEnums.ECConfAbstractType.ECConfAbstractType_Public;
    }
}
