/*
 * Registers seven user activity routes for group "user", which f0 maps to this class. They cover
 * feedback, help, profile info, login, the message center, a single message and reading
 * preferences. All of them are plain activity routes with no parameter types.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.user.ui.FeedbackActivity;
import com.lanlatra.novel.modules.user.ui.HelpWithFeedbackActivity;
import com.lanlatra.novel.modules.user.ui.MessageInfoActivity;
import com.lanlatra.novel.modules.user.ui.NewMessageCenterActivity;
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity;
import com.lanlatra.novel.modules.user.ui.ReadingPreferencesActivity;
import com.lanlatra.novel.modules.user.ui.UserInfoActivity;

import java.util.Map;

public class k_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedback", "user", null, -1, Integer.MIN_VALUE));
    // Several paths are shorter than their activities' names, for example "/user/help" opens
    // HelpWithFeedbackActivity and "/user/login" opens OneKeyLoginActivity.
    atlas.put("/user/help", RouteMeta.build(RouteType.ACTIVITY, HelpWithFeedbackActivity.class, "/user/help", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/info", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/message_center", RouteMeta.build(RouteType.ACTIVITY, NewMessageCenterActivity.class, "/user/message_center", "user", null, -1, Integer.MIN_VALUE));
    // "/user/message_detail" opens MessageInfoActivity; callers depend only on the path string, so
    // the class can be renamed here without changing them.
    atlas.put("/user/message_detail", RouteMeta.build(RouteType.ACTIVITY, MessageInfoActivity.class, "/user/message_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/reading_pref", RouteMeta.build(RouteType.ACTIVITY, ReadingPreferencesActivity.class, "/user/reading_pref", "user", null, -1, Integer.MIN_VALUE));
  }
}
