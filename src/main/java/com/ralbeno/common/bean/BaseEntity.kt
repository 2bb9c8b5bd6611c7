package com.ralbeno.common.bean

import java.io.Serializable

/**
 * 基类 标识类
 *
 */
interface BaseEntity : Serializable
