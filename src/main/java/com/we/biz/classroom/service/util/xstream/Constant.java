/*
 * Supplies fixed lists of integer type keys read from enum constants, one for object subtypes and
 * one for discussion types, for callers to filter or match against.
 */
package com.we.biz.classroom.service.util.xstream;

import com.we.base.common.enums.DiscussionTypeEnum;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.core.common.util.CollectionUtil;

import java.util.List;

public class Constant {
    
    /**
     * Holds the int keys of four ObjectTypeEnum constants, in the order they are added.
     */
    public static List<Integer> subTypeList(){
        List<Integer> subTypeList = CollectionUtil.list();
        subTypeList.add(ObjectTypeEnum.PAPER_PEN_INTERACT.intKey());
        subTypeList.add(ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey());
        subTypeList.add(ObjectTypeEnum.MATCHINGEXERCISES.intKey());
        subTypeList.add(ObjectTypeEnum.SCREENSHOT.intKey());
        return subTypeList;
    }
    
    /**
     * Holds exactly one entry, the int key of DiscussionTypeEnum.THEMEDISCUSS.
     */
    public static List<Integer> subTypeHdtlList(){
        List<Integer> subTypeList = CollectionUtil.list();
        subTypeList.add(DiscussionTypeEnum.THEMEDISCUSS.intKey());
        return subTypeList;
    }
}
