/*
 * Runtime type annotation whose value is stored with cached data; on read, a stored version that
 * differs yields null.
 */
package com.lanlatra.basic.global;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 缓存数据的版本号，读取时版本号不一致的数据会被丢弃
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalVersion {
    int value();
}
