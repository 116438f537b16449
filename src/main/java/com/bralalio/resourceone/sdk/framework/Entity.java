package com.bralalio.resourceone.sdk.framework;

import java.io.Serializable;

/**
 *
 * 实体对象的公共接口
 *
 */
public interface Entity extends Serializable {
}
