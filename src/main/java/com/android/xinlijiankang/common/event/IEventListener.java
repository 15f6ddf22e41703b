package com.android.xinlijiankang.common.event;

import com.android.xinlijiankang.common.event.eventdata.DataEvent;

/**
 * 事件注册接口
 * <pre>
 * // Bad
 * Global.addListener("XX_EVENT", new IEventListener() {
 *
 *      ……some code……
 *
 * });
 *
 * // 重点处：定义时实现IEventListener，然后在onEventResponse中调用Global.removeListener(DataEvent.XX_EVENT, this);
 *
 * // RIGHT
 * Global.addListener(DataEvent.XX_EVENT, AA.this);
 *
 * ；；；；；（其他的代码）
 *
 * Global.post(new DataEvent("XX_EVENT"));
 *
 * ；；；；；（其他的代码）
 *
 * class AA extends Activity implements IEventListener {
 *
 *      ；；；；；（其他的代码）
 *
 *      public void onEventResponse(DataEvent data) {
 *              if (data.type.equals(DataEvent.XX_EVENT)) {
 *                  …………
 *                  //这里本例程没有，但你一定要这么干
 *                  Global.removeListener(DataEvent.XX_EVENT, this);
 *            }
 *      }
 *
 *      ；；；；；（其他的代码）
 *
 * }
 * </pre>
 *
 */
public interface IEventListener {
    /**
     * Called on the main thread for every type this listener registered; check data.type when one
     * listener serves several types. data.data may be null.
     */
    public abstract void onEventResponse(DataEvent data);
}
