/*
 * Holder for a list of EmumBean entries, with accessors and a toString that prints the list; the
 * list stays null until it is set.
 */
package com.android.xinlijiankang.common.response;

import java.util.List;

/**
 * 系统全局的枚举类型bean
 */
public class EmumBeans {
    /**
     * 枚举列表
     */
    private List<EmumBean> emumBeans;

    public List<EmumBean> getEmumBeans() {
        return emumBeans;
    }

    public void setEmumBeans(List<EmumBean> emumBeans) {
        this.emumBeans = emumBeans;
    }

    @Override
    public String toString() {
        return "EmumBeans{" +
                "emumBeans=" + emumBeans +
                '}';
    }
}
