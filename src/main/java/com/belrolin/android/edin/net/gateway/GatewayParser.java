package com.belrolin.android.edin.net.gateway;

import android.util.Log;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SystemError;
import com.belrolin.android.edin.net.AreaInfoItem;
import com.belrolin.android.edin.net.AreaTagInfoItem;
import com.belrolin.android.edin.net.AreaTagLinkItem;
import com.belrolin.android.edin.net.ChannelLevelInfoItem;
import com.belrolin.android.edin.net.ChannelNameInfoItem;
import com.belrolin.android.edin.net.ChannelRgbColourInfoItem;
import com.belrolin.android.edin.net.ChannelSetInfoItem;
import com.belrolin.android.edin.net.ChannelTWColourInfoItem;
import com.belrolin.android.edin.net.SceneInfoItem;
import com.belrolin.android.edin.net.SceneStatusItem;
import com.belrolin.android.edin.net.SystemErrorItem;
import com.belrolin.android.edin.net.SystemIdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayParser {
	
    private static final String TAG = "GatewayParser";
    private static final String AREA_0_NAME = "Default Area";
    private static final String AREA_NAME_TEMPLATE = "Area {0}";
	private static final String SCENE_NAME_TEMPLATE = "Scene {0}";

	/**
	 * Each match is one message framed as "!...;" with no "!" inside the body, and any text before
	 * the "!" is skipped. Group 1 holds the body without the "!" and ";". For example
	 * "junk!OK;!VERSION,2.05;" gives "OK" then "VERSION,2.05". A trailing message with no ";" is
	 * never matched.
	 */
	private static final Pattern PATTERN_GATEWAY_RESPONSE_MESSAGE = Pattern.compile(".*?!([^!]*?);");

	/**
	 * Parses gateway reponse for gateway version string.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @return String representing the version number.
	 */
	public static String parseForVersionString(String text) {
		// Returns the text after the first comma of the first VERSION message, or "" when there is
		// none.
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			// VERSION,<version>
			if (message != null) {
				if (message.startsWith("VERSION,")) {
					// A limit of 2 keeps any later commas inside the version text.
					String[] parts = message.split(",", 2);
					if (parts.length == 2) {
						// We need the whole rest of the message up to ";" as the version.
						return parts[1];
					}
				}
			}
		}
		
		return "";
	}

	/**
	 * Parses gateway reponse for system id items.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @return Object representing the system id items parsed out of text.
	 */
	public static SystemIdItem parseForSystemId(String text) {
		// Returns the first well-formed SYSTEMID message, or an item of three empty strings when
		// there is none.
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			// SYSTEMID,<serialNo>,<editStamp>,<adjustStamp>"
			if (message != null) {
				if (message.startsWith("SYSTEMID,")) {
					// A limit of 4 lets the last field keep its commas, while messages with fewer
					// than four fields are skipped.
					String[] parts = message.split(",", 4);
					if (parts.length == 4) {
						String serialNo = parts[1];
						String editStamp = parts[2];
						String adjustStamp = parts[3];
						
						return new SystemIdItem(serialNo, editStamp, adjustStamp);
					}
				}
			}
		}
		
		return new SystemIdItem("", "", "");
	}

	/**
	 * Parses gateway response for area info names and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param version Required. The gateway version.
	 * @param npuId Required. The unique ID of NPU for which to parse area info.
	 * @return List of AreaInfoItem representing the area items parsed out of text. 
	 */
	public static List<AreaInfoItem> parseForAreaInfo(String text, float version, long npuId) {
		// Invalid entries are dropped quietly: a wrong field count or a non-numeric number skips
		// only that message. The version argument has no effect here.
		ArrayList<AreaInfoItem> items = new ArrayList<AreaInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("AREANAME,")) {
					// The area name is the last field, so a limit of 5 keeps any commas in the
					// name.
					String[] parts = message.split(",", 5);
					if (parts.length == 5) {
						try {
							int areaNo = Integer.parseInt(parts[1]);
							int areaAccess = Integer.parseInt(parts[2]);
							int areaContentFlags = Integer.parseInt(parts[3]);
							String areaName = parts[4];
							
							AreaInfoItem item = new AreaInfoItem(npuId, areaNo, areaAccess, areaContentFlags, areaName); 
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for area tag names and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @return List of AreaTagInfoItem representing the area tag items parsed out of text. 
	 */
	public static List<AreaTagInfoItem> parseForAreaTagInfo(String text, long npuId) {
		ArrayList<AreaTagInfoItem> items = new ArrayList<AreaTagInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("AREATAGNAME")) {
					String[] parts = message.split(",", 3);
					if (parts.length == 3) {
						try {
							int tagNo = Integer.parseInt(parts[1]);
							String tagName = parts[2];
							
							AreaTagInfoItem item = new AreaTagInfoItem(npuId, tagNo, tagName);
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for area tag information and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @return List of AreaTagLinkItem representing the area tag items parsed out of text. 
	 */
	public static List<AreaTagLinkItem> parseForAreaTagLink(String text, long npuId) {
		ArrayList<AreaTagLinkItem> items = new ArrayList<AreaTagLinkItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("AREATAG,")) {
					String[] parts = message.split(",", 3);
					if (parts.length == 3) {
						try {
							int tagNo = Integer.parseInt(parts[1]);
							int areaNo = Integer.parseInt(parts[2]);
							
							AreaTagLinkItem item = new AreaTagLinkItem(npuId, tagNo, areaNo);
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for scene information and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param version Required. The gateway version.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @return List of SceneInfoItem representing the scene items parsed out of text. 
	 */
	public static List<SceneInfoItem> parseForSceneInfo(String text, float version, long npuId) {
		// The version argument has no effect here. The scene name is the last field, so it keeps
		// any commas.
		ArrayList<SceneInfoItem> items = new ArrayList<SceneInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("SCNNAME,")) {
					String[] parts = message.split(",", 5);
					if (parts.length == 5) {
						try {
							int sceneNo = Integer.parseInt(parts[1]);
							int sceneAccess = Integer.parseInt(parts[2]);
							int areaNo = Integer.parseInt(parts[3]);
							String name = parts[4];
							
							SceneInfoItem item = new SceneInfoItem(npuId, sceneNo, sceneAccess, areaNo, name);
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for scene status and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @return List of SceneStatusItem representing the scene items parsed out of text. 
	 */
	public static List<SceneStatusItem> parseForSceneStatus(String text, long npuId) {
		ArrayList<SceneStatusItem> items = new ArrayList<SceneStatusItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("SCN,")) {
					// The level field is optional. Messages with 5 fields get a level from the on
					// flag, and messages with 6 fields take it from the last field.
					String[] parts = message.split(",", 6);
					if (parts.length >= 5) {
						try {
							int sceneNo = Integer.parseInt(parts[1]);
							int sceneMode = Integer.parseInt(parts[2]);
							int sceneFlags = Integer.parseInt(parts[3]);
							int on = Integer.parseInt(parts[4]);
							int level;
							
							// With no level field, off maps to 0 and any non-zero on value maps to
							// 255.
							if (parts.length >= 6)
								level = Integer.parseInt(parts[5]);
							else
								level = on == 0 ? 0 : 255;
							
							SceneStatusItem item = new SceneStatusItem(npuId, sceneNo, sceneMode, sceneFlags, on != 0, level);
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for channel names and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param version Required. The gateway version.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @param sceneNo Required. The scene number for this query. 0 represents default.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelNames(String text, float version, long npuId, int sceneNo) {
		// Gateways below 2.04 use the legacy per-channel name messages, while 2.04 and above use
		// scene-set messages filtered by sceneNo. The float comparison means a version such as
		// 2.039 counts as legacy.
		if (version < NpuInfo.VERSION_v2_4_2)
			return parseForChannelNamesFromLegacySceneChannels(text, npuId);
		else
			return parseForChannelNamesFromSceneSet(text, npuId, sceneNo);
	}

	/**
	 * Parses gateway response for channel names and retuns a list of items found.
	 * Version < 2.04 command set only.
	 *  
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelNamesFromLegacySceneChannels(String text, long npuId) {
		ArrayList<ChannelSetInfoItem> items = new ArrayList<ChannelSetInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("CHANNAME,") ||
						   message.startsWith("DALINAME,") ||
						   message.startsWith("DMXNAME,") ||
						   message.startsWith("CHANRGBCOLRNAME,") ||
						   message.startsWith("CHANTWCOLRNAME,") ||
						   message.startsWith("DMXRGBCOLRNAME,") ||
						   message.startsWith("DMXTWCOLRNAME,")) {
					// The channel name is the seventh field, so commas inside it are kept.
					// Prefixes that parseChannelType maps to UNKNOWN are dropped.
					String[] parts = message.split(",", 7);
					if (parts.length == 7) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int localChannelNo = Integer.parseInt(parts[4]);
								int localAreaNo = Integer.parseInt(parts[5]);
								String channelName = parts[6];
								
								ChannelNameInfoItem item = new ChannelNameInfoItem(npuId, channelType, address, deviceCode, channelNo);
								item.setChannelName(channelName);
								item.setAreaNo(localAreaNo);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for channel names and retuns a list of items found.
	 * Version >= 2.04 command set only.
	 *  
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @param sceneNo Required. The scene number for this query. 0 represents default.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelNamesFromSceneSet(String text, long npuId, int sceneNo) {
		ArrayList<ChannelSetInfoItem> items = new ArrayList<ChannelSetInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("SCN") && 
				    (message.startsWith("SCNCHAN") ||
				     message.startsWith("SCNDALI") ||
				     message.startsWith("SCNDMX"))) {
					String[] parts = message.split(",", 7);
					if (parts.length == 7) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int localSceneNo = Integer.parseInt(parts[1]);
								// Messages for other scenes are skipped. The continue moves on to
								// the next regex match.
								if (localSceneNo != sceneNo)
									continue;
								
								int address = Integer.parseInt(parts[2]);
								int deviceCode = Integer.parseInt(parts[3]);
								String channelNo = parts[4];
								int localAreaNo = Integer.parseInt(parts[5]);
								String channelName = parts[6];
								
								ChannelNameInfoItem item = new ChannelNameInfoItem(npuId, channelType, address, deviceCode, channelNo);
								item.setChannelName(channelName);
								item.setAreaNo(localAreaNo);
								items.add(item);
							} catch (NumberFormatException ex) {
								// This is the only parser here that logs bad numbers; the others
								// drop them silently.
								Log.d(TAG, ex.getLocalizedMessage());
							}
						}
						
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for channel level and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param version Required. The gateway version.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @param sceneNo Required. The scene number for this query. 0 represents default.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelInfo(String text, float version, long npuId, int sceneNo) {
		// The same 2.04 split as parseForChannelNames.
		if (version < NpuInfo.VERSION_v2_4_2)
			return parseForChannelInfoFromLegacySceneChannels(text, npuId);
		else
			return parseForChannelInfoFromSceneSet(text, npuId, sceneNo);
	}

	/**
	 * Parses gateway response for channel level and retuns a list of items found.
	 * Version < 2.04 command set only.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelInfoFromLegacySceneChannels(String text, long npuId) {
		ArrayList<ChannelSetInfoItem> items = new ArrayList<ChannelSetInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("CHAN,") ||
						   message.startsWith("DALI,")) {
					// CHAN and DALI messages have 8 fields, with the level at index 5. The other
					// fields are ignored.
					String[] parts = message.split(",", 8);
					if (parts.length == 8) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int level = Integer.parseInt(parts[5]);
								
								ChannelLevelInfoItem item = new ChannelLevelInfoItem(npuId, channelType, address, deviceCode, channelNo, level);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				} else if (message.startsWith("DMX,")) {
					// DMX messages have 9 fields, with the level at index 6.
					String[] parts = message.split(",", 9);
					if (parts.length == 9) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int level = Integer.parseInt(parts[6]);
								
								ChannelLevelInfoItem item = new ChannelLevelInfoItem(npuId, channelType, address, deviceCode, channelNo, level);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				} else if (message.startsWith("CHANLEVEL,") ||
						   message.startsWith("DALILEVEL,") ||
						   message.startsWith("DMXLEVEL,")) {
					// LEVEL messages have 7 fields, with the level at index 4.
					String[] parts = message.split(",", 7);
					if (parts.length == 7) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int level = Integer.parseInt(parts[4]);
								
								ChannelLevelInfoItem item = new ChannelLevelInfoItem(npuId, channelType, address, deviceCode, channelNo, level);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				} else if (message.startsWith("CHANRGBCOLR,") ||
						   message.startsWith("DMXRGBCOLR,")) {
					String[] parts = message.split(",", 6);
					if (parts.length == 6) {
						// The colour field is the last one, so with a limit of 6 any commas stay
						// inside it for parseRawColour.
						final int startingRgbColourFieldIndex = 5;
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int paletteCode = Integer.parseInt(parts[4]);
								int rgbColourField = ChannelRgbColourInfoItem.parseRawColour(parts[startingRgbColourFieldIndex]);
								
								ChannelRgbColourInfoItem item = new ChannelRgbColourInfoItem(npuId, channelType, address, deviceCode, channelNo, paletteCode, rgbColourField);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				}
				else if (message.startsWith("CHANTWCOLR,") ||
						 message.startsWith("DMXTWCOLR,")) {
					String[] parts = message.split(",", 6);
					if (parts.length == 6) {
						SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
						if (channelType != SceneChannel.ChannelType.UNKNOWN) {
							try {
								int address = Integer.parseInt(parts[1]);
								int deviceCode = Integer.parseInt(parts[2]);
								String channelNo = parts[3];
								int presetCode = Integer.parseInt(parts[4]);
								// Index 4 is the preset code and index 5 is the direct
								// value, which is handed to parseDirectKelvin unparsed.
								int directKelvin = ChannelTWColourInfoItem.parseDirectKelvin(parts[5]);
								
								ChannelTWColourInfoItem item = new ChannelTWColourInfoItem(npuId, channelType, address,
										deviceCode, channelNo, presetCode, directKelvin);
								items.add(item);
							} catch (NumberFormatException ex) {}
						}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for channel level and retuns a list of items found.
	 * Version >= 2.04 command set only.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @param sceneNo Required. The scene number for this query. 0 represents default.
	 * @return List of ChannelSetInfoItem representing the channel set items parsed out of text. 
	 */
	public static List<ChannelSetInfoItem> parseForChannelInfoFromSceneSet(String text, long npuId, int sceneNo) {
		ArrayList<ChannelSetInfoItem> items = new ArrayList<ChannelSetInfoItem>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("SCN")) {
					if (message.startsWith("SCNCHAN,") ||
					    message.startsWith("SCNDALI,") ||
					    message.startsWith("SCNDMX,")) {
						// Plain scene channel messages carry exactly 6 fields: scene, address,
						// device code, channel and level after the prefix.
						String[] parts = message.split(",", 6);
						if (parts.length == 6) {
							SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
							if (channelType != SceneChannel.ChannelType.UNKNOWN) {
								try {
									int localSceneNo = Integer.parseInt(parts[1]);
									// Only messages for the requested scene are kept. The continue
									// goes to the next match.
									if (localSceneNo != sceneNo)
										continue;
									
									int address = Integer.parseInt(parts[2]);
									int deviceCode = Integer.parseInt(parts[3]);
									String channelNo = parts[4];
									int level = Integer.parseInt(parts[5]);
									
									ChannelLevelInfoItem item = new ChannelLevelInfoItem(npuId, channelType,
											address, deviceCode, channelNo, level);

									items.add(item);
								} catch (NumberFormatException ex) {}
							}
						}
					}
					else if (message.startsWith("SCNCHANRGBCOLR,") ||
					    	 message.startsWith("SCNDALIRGBCOLR,") ||
					    	 message.startsWith("SCNDMXRGBCOLR,")) {
						// The scene-set RGB form adds a colour field at index 6 after the palette code.
						String[] parts = message.split(",", 7);
						if (parts.length == 7) {
							SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
							if (channelType != SceneChannel.ChannelType.UNKNOWN) {
								try {
									int localSceneNo = Integer.parseInt(parts[1]);
									if (localSceneNo != sceneNo)
										continue;
									
									int address = Integer.parseInt(parts[2]);
									int deviceCode = Integer.parseInt(parts[3]);
									String channelNo = parts[4];
									int paletteCode = Integer.parseInt(parts[5]);
									int rgbColourField = ChannelRgbColourInfoItem.parseRawColour(parts[6]);
									
									ChannelRgbColourInfoItem item = new ChannelRgbColourInfoItem(npuId, channelType, address, deviceCode, channelNo, paletteCode, rgbColourField);
									items.add(item);
								} catch (NumberFormatException ex) {}
							}
						}
					} else if (message.startsWith("SCNCHANTWCOLR,") ||
					    	   message.startsWith("SCNDALITWCOLR,") ||
					    	   message.startsWith("SCNDMXTWCOLR,")) {
						// The scene-set TW form keeps the preset code at index 5 and the
						// direct value at index 6.
						String[] parts = message.split(",", 7);
						if (parts.length == 7) {
							SceneChannel.ChannelType channelType = ChannelSetInfoItem.parseChannelType(parts[0]);
							if (channelType != SceneChannel.ChannelType.UNKNOWN) {
								try {
									int localSceneNo = Integer.parseInt(parts[1]);
									if (localSceneNo != sceneNo)
										continue;
									
									int address = Integer.parseInt(parts[2]);
									int deviceCode = Integer.parseInt(parts[3]);
									String channelNo = parts[4];
									int presetCode = Integer.parseInt(parts[5]);
									int directKelvin = ChannelTWColourInfoItem.parseDirectKelvin(parts[6]);
									
									ChannelTWColourInfoItem item = new ChannelTWColourInfoItem(npuId, channelType, address,
											deviceCode, channelNo, presetCode, directKelvin);
									items.add(item);
								} catch (NumberFormatException ex) {}
							}
						}
					}
				}
			}
		}
		
		return items;
	}

	/**
	 * Parses gateway response for system errors and retuns a list of items found.
	 * 
	 * @param text Required. The raw gateway message response to parse.
	 * @param npuId Required. The unique ID of NPU for which to parse scene info.
	 * @return List of SystemError (interface) representing the channel set items parsed out of text. 
	 */
	public static List<SystemError> parseForSystemErrors(String text, long npuId) {
		// Each error kind fills the three SystemErrorItem slots differently, so their meaning
		// depends on the error type.
		ArrayList<SystemError> items = new ArrayList<SystemError>();
		Matcher overallMatcher = PATTERN_GATEWAY_RESPONSE_MESSAGE.matcher(text);

		while (overallMatcher.find()) {
			String message = overallMatcher.group(1);
			if (message != null) {
				if (message.startsWith("OK")) {
					continue;
				} else if (message.startsWith("MODULEERR,")) {
					String[] parts = message.split(",", 4);
					if (parts.length == 4) {
						SystemError.ErrorType errorType = SystemError.ErrorType.MODULE;
						
						try {
							// parts[0] "MODULEERR"
							int unitAreaNo = Integer.parseInt(parts[1]);
							int moduleNo = Integer.parseInt(parts[2]);
							int code = Integer.parseInt(parts[3]);
							
							// Module errors have no third index, so 0 fills that slot.
							SystemErrorItem item = new SystemErrorItem(npuId, unitAreaNo, moduleNo, 0, errorType, code); 
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				} else if (message.startsWith("CHANERR,")) {
					String[] parts = message.split(",", 5);
					if (parts.length == 5) {
						SystemError.ErrorType errorType = SystemError.ErrorType.CHAN;
						
						try {
							// parts[0] "CHANERR"
							int channelType = Integer.parseInt(parts[1]);
							int unitAreaNo = Integer.parseInt(parts[2]);
							int unitChannelNo = Integer.parseInt(parts[3]);
							int code = Integer.parseInt(parts[4]);
							
							// Here the numeric channel type goes into the slot that other kinds
							// use for a unit area or port.
							SystemErrorItem item = new SystemErrorItem(npuId, channelType, unitAreaNo, unitChannelNo, errorType, code); 
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				} else if (message.startsWith("DMXERR,")) {
					String[] parts = message.split(",", 5);
					if (parts.length == 5) {
						SystemError.ErrorType errorType = SystemError.ErrorType.DMX;
						
						try {
							// parts[0] "DMXERR"
							int portNo = Integer.parseInt(parts[1]);
							int unitChannelNo = Integer.parseInt(parts[2]);
							int missingReports = Integer.parseInt(parts[3]);
							int code = Integer.parseInt(parts[4]);
							
							// The count of missing reports fills the third slot.
							SystemErrorItem item = new SystemErrorItem(npuId, portNo, unitChannelNo, missingReports, errorType, code); 
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				} else if (message.startsWith("DALIERR,")) {
					String[] parts = message.split(",", 5);
					if (parts.length == 5) {
						SystemError.ErrorType errorType = SystemError.ErrorType.DALI;
						
						try {
							// parts[0] "DALIERR"
							int busNodeNo = Integer.parseInt(parts[1]);
							int unitAreaNo = Integer.parseInt(parts[2]);
							String rawUnitChannel = parts[3];
							// An "F" prefix marks a fixture error
							if (rawUnitChannel.startsWith("F")) {
								errorType = SystemError.ErrorType.DALIFIX;
								// The prefix is removed before parsing. "F12" becomes channel 12
								// of type DALIFIX, while "12" stays DALI.
								rawUnitChannel = rawUnitChannel.substring(1);
							}
							int unitChannelNo = Integer.parseInt(rawUnitChannel);
							int code = Integer.parseInt(parts[4]);
							
							SystemErrorItem item = new SystemErrorItem(npuId, busNodeNo, unitAreaNo, unitChannelNo, errorType, code); 
							items.add(item);
						} catch (NumberFormatException ex) {}
					}
				}
			}
		}
		
		return items;
	}

}
