// Stand-in for the task-reward SDK's bean CustomerServiceConfig.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: the customer-service settings (its page).
 */
public class CustomerServiceConfig {
    public String url;
}
