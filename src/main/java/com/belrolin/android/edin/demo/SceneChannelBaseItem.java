/*
 * Holds a scene channel's identifying fields, copied once from another SceneChannel, plus a name
 * and area name that start empty and are filled later through the setters, as EdinRepositoryDemo
 * does after matching parsed name rows.
 */
package com.belrolin.android.edin.demo;

import androidx.annotation.NonNull;

import com.belrolin.android.edin.common.SceneChannel;

public class SceneChannelBaseItem implements SceneChannel
{
  private final long npuId;
  private final ChannelType type;
  private final int address;
  private final int deviceCode;
  private final String channelNo;
  private String channelName;
  private String areaName;

  /**
   * Only the five identity fields are copied; the source's name and area name are not, so both
   * read "" until set.
   */
  public SceneChannelBaseItem(SceneChannel channel)
  {
    npuId = channel.getNpuId();
    type = channel.getChannelType();
    address = channel.getAddress();
    deviceCode = channel.getDeviceCode();
    channelNo = channel.getChannelNo();
    channelName = "";
    areaName = "";
  }

  @Override
  public long getNpuId()
  {
    return npuId;
  }

  @Override
  @NonNull
  public ChannelType getChannelType()
  {
    return type;
  }

  @Override
  public int getAddress()
  {
    return address;
  }

  @Override
  public int getDeviceCode()
  {
    return deviceCode;
  }

  @Override
  @NonNull
  public String getChannelNo()
  {
    return channelNo;
  }

  @Override
  @NonNull
  public String getChannelName()
  {
    return channelName;
  }

  @Override
  @NonNull
  public String getAreaName()
  {
    return areaName;
  }

  public void setChannelName(@NonNull String name)
  {
    channelName = name;
  }

  public void setAreaName(@NonNull String name)
  {
    areaName = name;
  }
}
