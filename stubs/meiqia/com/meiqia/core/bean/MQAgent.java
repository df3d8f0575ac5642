/* Stand-in for the Meiqia SDK's customer-service agent (see README, stubs/meiqia). */
package com.meiqia.core.bean;

public class MQAgent {
}
