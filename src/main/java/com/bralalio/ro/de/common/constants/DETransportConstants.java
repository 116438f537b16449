package com.bralalio.ro.de.common.constants;

/**
 * 通用常量定义
 */
public  class DETransportConstants {
}
