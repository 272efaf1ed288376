package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 选项或存档通向的一幕（GET /video/next）：data 同 /video/scene 的 next 元素；data 为 {} 表示剧情结束
 * （调用处先检查原始 JSON）
 */
public class GameVideoEndFragmentModel extends BaseModel {

    /**
     * An empty {} still parses to an object whose fields all hold defaults, so this object alone
     * cannot signal the end.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends GameVideoFragmentModel.DataEntity.NextEntity {
    }
}
