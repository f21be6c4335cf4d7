/*
 * Typed response wrapper: a ResultBase whose payload is AddressData.
 */
package com.landara.hezhan.model;

import com.calbevik.common.net.ResultBase;

public class AddressModel extends ResultBase<AddressData> {
}
