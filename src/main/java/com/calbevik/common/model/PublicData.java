package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * An answer that carries no payload the app reads, only its code.
 */
public class PublicData extends ResultBase<Object> {
}
