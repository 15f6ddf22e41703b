package com.android.xinlijiankang.env;

/**
 * 运行环境配置，App 启动时写入。
 */
public class PaiEnvConfig {
    /**
     * 接口根地址，以 "/" 结尾；接口路径都相对于它。
     */
    public static String BASE_API;
}
