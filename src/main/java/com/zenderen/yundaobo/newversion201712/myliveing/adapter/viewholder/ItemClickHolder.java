package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import com.zenderen.yundaobo.entity.TopicEntity;

/**
 * The topic rows' caller: told of a detail tap and of a tap on the row.
 */
public interface ItemClickHolder {
    /**
     * Both methods get the row's topic; onDetail is for the detail control, onClickItem for the
     * rest of the row.
     */
    void onDetail(TopicEntity topicEntity);

    void onClickItem(TopicEntity topicEntity);
}
