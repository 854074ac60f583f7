package com.lanlatra.novel.modules.user.bean;

import android.animation.Animator;
import android.view.View;

import com.lanlatra.novel.modules.user.widget.HelpContentTextView;

/**
 * 帮助中的一个问题：标题与答案（isLink 时答案是要打开的链接）；其余字段是列表里的展开状态
 */
public class HelpItem {
    public String title;
    public String content;
    public boolean isLink;

    // expansionStatus: 0 折叠, 1 动画中, 2 展开
    public transient boolean last;
    public transient int expansionStatus;
    public transient int foldHeight = -1;
    public transient HelpContentTextView foldView;
    public transient View arrowView;
    public transient Animator animator;
}
