package app.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * zip 中的一个 json 文件：路径、解析类型；baseResult 为 true 时外层是 BaseResponse，取其 data
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ZipEntry {
    String path();

    Class<?> type();

    boolean baseResult() default true;
}
