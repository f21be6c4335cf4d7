/*
 * Typed response wrapper: a ResultBase whose payload is ChoujiangData.
 */
package com.landara.hezhan.model;

import com.calbevik.common.net.ResultBase;

public class ChoujiangModel extends ResultBase<ChoujiangData> {
}
