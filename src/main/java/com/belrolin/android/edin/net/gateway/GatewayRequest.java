/*
 * Builds the text commands sent to a gateway and pairs each one with the credentials and NPU info
 * it is meant for. Static factory methods build the command string: queries start with "?",
 * actions start with "$", arguments are separated by commas and each command ends with ";".
 * Several builders compare npuInfo.getGatewayVersion() with NpuInfo.VERSION_v2_4_1 and
 * VERSION_v2_4_2 to choose the command name that version accepts. Where no command fits, they
 * return "$OK;" instead. Scene saves on newer gateways join many commands into one string through
 * buildSceneSetChannel. All three fields are final and are set only in the constructor.
 */
package com.belrolin.android.edin.net.gateway;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneKelvinChannel;
import com.belrolin.android.edin.common.SceneLevelChannel;
import com.belrolin.android.edin.common.SceneRgbChannel;
import com.belrolin.android.edin.common.UserCredentials;

import java.util.List;

public class GatewayRequest {

    private final NpuInfo npu;
    private final UserCredentials user;
    /**
     * The full command text, which can hold several ";"-terminated commands, as the scene-set save
     * and the NPU-info query do.
     */
    private final String requestString;

    /**
     * Protected, so callers get instances through the static builders or a subclass. Arguments are
     * stored as given, with no null checks.
     */
    protected GatewayRequest(UserCredentials user, NpuInfo npu, String requestString) {
        super();
        this.npu = npu;
        this.user = user;
        this.requestString = requestString;
    }

    public NpuInfo getNpu() {
        return npu;
    }

    public UserCredentials getUser() {
        return user;
    }

    public String getRequestString() {
        return requestString;
    }

    public static GatewayRequest buildRequestForNpuInfo(UserCredentials credentials, NpuInfo npuInfo) {
        // Two queries go in one request string, so a single round trip asks for both the version
        // and the system ID.
        return new GatewayRequest(credentials, npuInfo, "?Version;?SystemID;");
    }

    public static GatewayRequest buildRequestForAllAreaInfo(UserCredentials credentials, NpuInfo npuInfo) {
        return new GatewayRequest(credentials, npuInfo, "?AreaNames;");
    }

    public static GatewayRequest buildRequestForAllAreaTagInfo(UserCredentials credentials, NpuInfo npuInfo) {
        return new GatewayRequest(credentials, npuInfo, "?AreaTagNames;");
    }

    public static GatewayRequest buildRequestForAllAreaTagLinks(UserCredentials credentials, NpuInfo npuInfo) {
        return new GatewayRequest(credentials, npuInfo, "?AreaTags;");
    }

    public static GatewayRequest buildRequestForAllSceneInfo(UserCredentials credentials, NpuInfo npuInfo) {
        return new GatewayRequest(credentials, npuInfo, "?ScnNames;");
    }

    public static GatewayRequest buildRequestForSceneInfoForArea(int areaNo, UserCredentials credentials, NpuInfo npuInfo) {
        // "?ScnNames,AreaNo;"

        StringBuilder stringBuilder = new StringBuilder("?ScnNames,").append(areaNo).append(";");
        // Example: areaNo 3 gives "?ScnNames,3;".
        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForSceneStatusForArea(int areaNo, UserCredentials credentials, NpuInfo npuInfo) {
        //"?Scns,AreaNo;"
        StringBuilder stringBuilder = new StringBuilder("?Scns,").append(areaNo).append(";");
        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    // if version < 2.0 "ChanNames,SceneNo;"
    // else if version < 2.04 "ScnChanNames,SceneNo;"
    // else "ScnSetNames,SceneNo;"
    public static GatewayRequest buildRequestForChannelNames(int sceneNo, UserCredentials credentials, NpuInfo npuInfo) {
        StringBuilder stringBuilder;

        // Because the checks run in this order, the middle branch applies only to versions at or
        // above VERSION_v2_4_1 and below VERSION_v2_4_2. Example: sceneNo 6 on the newest tier
        // gives "?ScnSetNames,6;".
        if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_1) {
            stringBuilder = new StringBuilder("?ChanNames,").append(sceneNo).append(";");
        } else if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_2) {
            stringBuilder = new StringBuilder("?ScnChanNames,").append(sceneNo).append(";");
         } else {
            stringBuilder = new StringBuilder("?ScnSetNames,").append(sceneNo).append(";");
        }

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    // if version < 2.0 "ScnChans,SceneNo;"
    // else if version < 2.04 "ScnChanStates,SceneNo;"
    // else "ScnSet,SceneNo;"
    public static GatewayRequest buildRequestForChannelInfo(int sceneNo, UserCredentials credentials, NpuInfo npuInfo) {
        StringBuilder stringBuilder;

        // Uses the same version tiers as buildRequestForChannelNames, so the names query and the
        // state query for a scene always come from the same command family.
        if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_1) {
            stringBuilder = new StringBuilder("?ScnChans,").append(sceneNo).append(";");
        } else if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_2) {
            stringBuilder = new StringBuilder("?ScnChanStates,").append(sceneNo).append(";");
        } else {
            stringBuilder = new StringBuilder("?ScnSet,").append(sceneNo).append(";");
        }

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForRecallScene(int sceneNo, UserCredentials credentials, NpuInfo npuInfo) {
        // "$ScnRecall,SceneNo;"

        StringBuilder stringBuilder = new StringBuilder("$ScnRecall,").append(sceneNo).append(";");
        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    /**
     * Built by plain concatenation. Example: sceneNo 4, level 50, timeTicks 10 gives
     * "$ScnRecallX,4,50,10;".
     */
    public static GatewayRequest buildRequestForRecallSceneAtLevel(int sceneNo, int level, int timeTicks, UserCredentials credentials, NpuInfo npuInfo) {
        //"$ScnRecallX,SceneNo,Level,TimeTicks;"
        return new GatewayRequest(credentials, npuInfo, "$ScnRecallX," + sceneNo + "," + level + "," + timeTicks + ";");
    }

    public static GatewayRequest buildRequestForFastRecallScene(int sceneNo, UserCredentials credentials, NpuInfo npuInfo) {
        // "$ScnFast,SceneNo;"

        StringBuilder stringBuilder = new StringBuilder("$ScnFast,").append(sceneNo).append(";");
        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    // if version < 2.04
    //   if adjustment < 0 "$ScnNudgeDn,SceneNo;"
    //   else if adjustment > 0 "$ScnNudgeUp,SceneNo;"
    //   else "$OK;"
    // else "$ScnAdjustLevel,SceneNo,Adjustment;"
    public static GatewayRequest buildRequestForSceneAdjustLevel(int sceneNo, int adjustment, UserCredentials credentials, NpuInfo npuInfo) {
        StringBuilder stringBuilder;

        // Below VERSION_v2_4_2 only the nudge commands exist, so only the sign of adjustment
        // counts. Example: sceneNo 7 with adjustment -5 or -1 both give "$ScnNudgeDn,7;".
        if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_2) {
            if (adjustment < 0) {
                stringBuilder = new StringBuilder("$ScnNudgeDn,").append(sceneNo).append(";");
            } else if (adjustment > 0) {
                stringBuilder = new StringBuilder("$ScnNudgeUp,").append(sceneNo).append(";");
            } else {
                // An adjustment of zero has no nudge direction, so the method returns early with
                // "$OK;" and never uses stringBuilder.
                return new GatewayRequest(credentials, npuInfo, "$OK;");
            }
        } else {
            // The signed amount is passed through as is. Example: sceneNo 7, adjustment -5 gives
            // "$ScnAdjustLevel,7,-5;".
            stringBuilder = new StringBuilder("$ScnAdjustLevel,").append(sceneNo).append(",").append(adjustment).append(";");
        }

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForSetChannelToLevel(SceneChannel channel, int level, int timeTicks, UserCredentials credentials, NpuInfo npuInfo) {
        String prefix;

        float gatewayVersion = npuInfo.getGatewayVersion();

        switch (channel.getChannelType()) {
            case CHAN:
                prefix = "$ChanFade,";
                break;
            case DMX:
                // Only DMX depends on the version. Either name takes the same five arguments that
                // are appended below.
                prefix = (gatewayVersion < NpuInfo.VERSION_v2_4_1 ? "$DmxLevel," : "$DmxFade,");
                break;
            case DALI:
                prefix = "$DaliFade,";
                break;
            // Any other channel type gets "$OK;" instead of a fade command.
            default:
                // unsupported channel type
                return new GatewayRequest(credentials, npuInfo, "$OK;");
        }

        // The argument order is address, device code, channel number, level, fade ticks. Example:
        // a DALI channel with address 2, device code 1, channel 4, level 80 and 20 ticks gives
        // "$DaliFade,2,1,4,80,20;".
        StringBuilder stringBuilder = new StringBuilder(prefix);
        // Address
        stringBuilder.append(channel.getAddress());
        stringBuilder.append(",");
        // Device code
        stringBuilder.append(channel.getDeviceCode());
        stringBuilder.append(",");
        // Channel no
        stringBuilder.append(channel.getChannelNo());
        stringBuilder.append(",");
        // Level
        stringBuilder.append(level);
        stringBuilder.append(",");
        // Fade time
        stringBuilder.append(timeTicks);
        stringBuilder.append(";");

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForSetChannelToDirectKelvin(SceneChannel channel, int kelvinValue, int timeTicks, UserCredentials credentials, NpuInfo npuInfo) {
        String prefix;

        float gatewayVersion = npuInfo.getGatewayVersion();

        // The flag and the empty prefix let the switch finish normally, and the check after it
        // turns an unsupported type into "$OK;".
        boolean isUnsupportedChannelType = false;
        switch (channel.getChannelType()) {
            case CHAN:
                prefix = "$ChanTwColrFade,";
                break;
            case DMX:
                prefix = "$DmxTwColrFade,";
                break;
            case DALI:
                prefix = "$DaliTwColrFade,";
                break;
            default:
                // unsupported channel type
                isUnsupportedChannelType = true;
                prefix = "";
                break;
        }

        // Three cases give "$OK;": an unsupported type, any type below VERSION_v2_4_1, and DALI
        // below VERSION_v2_4_2.
        if (isUnsupportedChannelType || (gatewayVersion < NpuInfo.VERSION_v2_4_1)
                || (channel.getChannelType() == SceneChannel.ChannelType.DALI && (gatewayVersion < NpuInfo.VERSION_v2_4_2))) {
            return new GatewayRequest(credentials, npuInfo, "$OK;");
        }

        StringBuilder stringBuilder = new StringBuilder(prefix);
        // Address
        stringBuilder.append(channel.getAddress());
        stringBuilder.append(",");
        // Device code
        stringBuilder.append(channel.getDeviceCode());
        stringBuilder.append(",");
        // Channel no
        stringBuilder.append(channel.getChannelNo());
        stringBuilder.append(",");
        // Colour temperature
        stringBuilder.append(String.format("#%dK", kelvinValue));   // #<kelvin value>K
        stringBuilder.append(",");
        // Fade time
        stringBuilder.append(timeTicks);
        stringBuilder.append(";");

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForSetChannelToRawColour(SceneChannel channel, int rawColourValue, int timeTicks, UserCredentials credentials, NpuInfo npuInfo) {
        String prefix;

        float gatewayVersion = npuInfo.getGatewayVersion();

        boolean isUnsupportedChannelType = false;
        switch (channel.getChannelType()) {
            case CHAN:
                prefix = "$ChanRgbColrFade,";
                break;
            case DMX:
                prefix = "$DmxRgbColrFade,";
                break;
            case DALI:
                prefix = "$DaliRgbColrFade,";
                break;
            default:
                // unsupported channel type
                isUnsupportedChannelType = true;
                prefix = "";
                break;
        }

        // The version and type gates are the same as for the kelvin command, so colour fades have
        // the same support rules.
        if (isUnsupportedChannelType || (gatewayVersion < NpuInfo.VERSION_v2_4_1)
                || (channel.getChannelType() == SceneChannel.ChannelType.DALI && (gatewayVersion < NpuInfo.VERSION_v2_4_2))) {
            return new GatewayRequest(credentials, npuInfo, "$OK;");
        }

        StringBuilder stringBuilder = new StringBuilder(prefix);
        // Address
        stringBuilder.append(channel.getAddress());
        stringBuilder.append(",");
        // Device code
        stringBuilder.append(channel.getDeviceCode());
        stringBuilder.append(",");
        // Channel no
        stringBuilder.append(channel.getChannelNo());
        stringBuilder.append(",");
        // Colour
        stringBuilder.append(String.format("#%06X", rawColourValue));   // #<special colour> where <special colour> is six-digit hex RGB value
        stringBuilder.append(",");
        // Fade time
        stringBuilder.append(timeTicks);
        stringBuilder.append(";");

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    // if version < 2.04 "$ScnSave,SceneNo;"
    // else "$ScnSetAdjust...$ScnEnd,SceneNo;"
    public static GatewayRequest buildRequestForSceneSave(long sceneNo, List<SceneChannel> channels, UserCredentials credentials, NpuInfo npuInfo) {
        GatewayRequest retval;

        // Below VERSION_v2_4_2 the gateway saves its live state with "$ScnSave", and the channels
        // list is ignored. Otherwise every channel's value is sent explicitly.
        if (npuInfo.getGatewayVersion() < NpuInfo.VERSION_v2_4_2) {
            retval = buildRequestForLiveSceneSave(sceneNo, credentials, npuInfo);
        } else {
            retval = buildRequestForSceneSetSave(sceneNo, channels, credentials, npuInfo);
        }

        return retval;
    }

    public static GatewayRequest buildRequestForLiveSceneSave(long sceneNo, UserCredentials credentials, NpuInfo npuInfo) {
        // "$ScnSave,SceneNo;"

        StringBuilder stringBuilder = new StringBuilder("$ScnSave,").append(sceneNo).append(";");

        return new GatewayRequest(credentials, npuInfo, stringBuilder.toString());
    }

    public static GatewayRequest buildRequestForSceneSetSave(long sceneNo, List<SceneChannel> channels, UserCredentials credentials, NpuInfo npuInfo) {
        // Example: scene 5 with one level channel (address 1, device 2, channel 3, base level 100)
        // gives "$ScnSetAdjust,5;$ScnChan,5,1,2,3,100;$ScnEnd,5;".
        StringBuilder entireCommand = new StringBuilder("$ScnSetAdjust," + sceneNo + ";");

        // A null list throws NullPointerException here. An empty list still sends the opening and
        // closing commands with nothing between them.
        for (SceneChannel channel : channels) {
            // An unsupported channel comes back as an empty string, so it drops out of the batch
            // and the rest are still sent.
            String sceneChannelCommand = buildSceneSetChannel(sceneNo, channel);
            entireCommand.append(sceneChannelCommand);
        }

        entireCommand.append("$ScnEnd,").append(sceneNo).append(";");

        return new GatewayRequest(credentials, npuInfo, entireCommand.toString());
    }

    /**
     * Returns one "$Scn..." command for the channel, or an empty string when its type, class or
     * colour mode is not recognised.
     */
    protected static String buildSceneSetChannel(long sceneNo, SceneChannel channel) {
        // Example: "$ScnChan,ScnNo,Address,DeviceCode,ChanNo,Base Level;"

        StringBuilder result = new StringBuilder();

        String prefix = "";
        String secondaryValue = "";
        boolean isInvalidChannelType = false;

        switch (channel.getChannelType()) {
            case CHAN:
                prefix = "$ScnChan";
                break;
            case DMX:
                prefix = "$ScnDmx";
                break;
            case DALI:
                prefix = "$ScnDali";
                break;
            default:
                // unsupported channel type
                isInvalidChannelType = true;
                break;
        }

        if (!isInvalidChannelType) {
            // Level channels are checked first, then RGB, then kelvin. The RGB and kelvin cases
            // add a suffix to the prefix, so a DALI RGB channel gets "$ScnDaliRGBColr".
            if (channel instanceof SceneLevelChannel) {
                secondaryValue = String.format("%d", ((SceneLevelChannel) channel).getBaseLevel());
            } else {    // RGB or kelvin channel
                if (channel instanceof SceneRgbChannel) {
                    prefix += "RGBColr";

                    SceneRgbChannel rgbChannel = (SceneRgbChannel)channel;
                    // If a channel reports both palette and raw colour, the palette colour is used
                    // because it is checked first.
                    if (rgbChannel.isPaletteColour()) {
                        secondaryValue = String.format("%d", rgbChannel.getPaletteColour());
                    } else if (rgbChannel.isRawColour()) {
                        // %08X pads to eight hex digits. Example: 0xFF8000 is written as
                        // "#00FF8000".
                        secondaryValue = String.format("#%08X", rgbChannel.getRawColour());
                    } else {
                        // unexpected colour type
                        isInvalidChannelType = true;
                    }
                } else if (channel instanceof SceneKelvinChannel) {
                    prefix += "TWColr";

                    SceneKelvinChannel kelvinChannel = (SceneKelvinChannel)channel;
                    if (kelvinChannel.isPresetCode()) {
                        // A preset code is sent as a plain number, while a direct kelvin value
                        // gets the "#…K" form, so the gateway can tell the two apart.
                        secondaryValue = String.format("%d", kelvinChannel.getPresetCode());
                    } else if (kelvinChannel.isDirectKelvin()) {
                        secondaryValue = String.format("#%dK", kelvinChannel.getDirectKelvin());
                    } else {
                        // unexpected colour type
                        isInvalidChannelType = true;
                    }
                } else {
                    // unexpected channel class
                    isInvalidChannelType = true;
                }
            }
        }

        // If the channel is invalid, nothing is appended and the caller receives "".
        if (!isInvalidChannelType) {
            result.append(prefix);
            result.append(',');
            result.append(sceneNo);
            result.append(',');
            result.append(channel.getAddress());
            result.append(',');
            result.append(channel.getDeviceCode());
            result.append(',');
            result.append(channel.getChannelNo());
            result.append(',');
            result.append(secondaryValue);
            result.append(";");
        }

        return result.toString();
    }

    public static GatewayRequest buildRequestForSystemErrors(UserCredentials credentials, NpuInfo npuInfo) {
        // The request string is fixed, so only the credentials and NPU info differ between calls.
        return new GatewayRequest(credentials, npuInfo, "?Errors;");
    }
}
