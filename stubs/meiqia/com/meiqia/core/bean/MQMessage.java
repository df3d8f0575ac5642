/* Stand-in for the Meiqia SDK's chat message (see README, stubs/meiqia). */
package com.meiqia.core.bean;

public class MQMessage {
}
