/*
 * An empty holder passed to IChannel.init; it carries no fields.
 */
package com.welvotia.common.model;

public class JHInitParams {
}
