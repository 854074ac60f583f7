package app.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应体是 zip：按 {@link ZipEntry} 逐个解析其中的文件，结果为 Object[]
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ZipEntries {
    ZipEntry[] value();
}
