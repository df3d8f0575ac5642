/*
 * Holds the filter criteria for a conference query as mutable fields with getters and setters and
 * no validation. Most numeric criteria start at -1 rather than 0, so a criterion that was never
 * set can be told apart from an explicit 0.
 */
package com.yuntongxun.ecsdk;

public class ECConferenceFilterInfo
{
  private String keyWords;
  private int mediaType = -1;
  private int number = -1;
  
  /**
   * Unlike the other numeric criteria this one has no -1 default, so when unset it reads as 0, the
   * same as an explicit 0.
   */
  private int returnDuplicate;
  private int reserveEnable = -1;
  
  private int size = -1;
  
  private int stateInProcess = -1;
  






  public String getKeyWords()
  {
    return keyWords;
  }
  
  public int getMediaType() {
    return mediaType;
  }
  
  public int getNumber() {
    return number;
  }
  
  public int getReserveEnable() {
    return reserveEnable;
  }
  
  public int getReturnDuplicate() {
    return returnDuplicate;
  }
  
  public int getSize() {
    return size;
  }
  
  public int getStateInProcess() {
    return stateInProcess;
  }
  
  public void setKeyWords(String paramString) {
    keyWords = paramString;
  }
  
  public void setMediaType(int paramInt) {
    mediaType = paramInt;
  }
  
  public void setNumber(int paramInt) {
    number = paramInt;
  }
  
  public void setReserveEnable(int paramInt) {
    reserveEnable = paramInt;
  }
  
  public void setReturnDuplicate(int paramInt) {
    returnDuplicate = paramInt;
  }
  
  public void setSize(int paramInt)
  {
    size = paramInt;
  }
  
  public void setStateInProcess(int paramInt) {
    stateInProcess = paramInt;
  }
}
