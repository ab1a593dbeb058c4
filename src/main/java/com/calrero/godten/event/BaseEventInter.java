/*
 * Declares the factory methods for every event object used by the package, one method per event
 * type. Each event class has an @Inject no-argument constructor, so none of these methods needs a
 * module or a parameter. Callers get a fresh object from a method, fill in its fields, and pass it
 * on.
 */
package com.calrero.godten.event;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface BaseEventInter {

    OrderEvent makeOrderEvent();

    InterviewEvent makeInterviewEvent();

    OrderRecommendingEvent makeOrderRecommendingEvent();

    SearchEvent makeSearchEvent();

    MessageEvent makeMessageEvent();

    MyNewOrderEvent makeMyNewOrderEvent();

    NewOrderEvent makeNewOrderEvent();

    ZfbEvent makeZfbEvent();

    HasNewMsgEvent makeHasNewMsgEvent();

    LogoutEvent makeLogoutEvent();

    LoginRepeatEvent makeLoginRepeatEvent();

    MsgEvent makeMsgEvent();

    SaveRecommendEvent makeSaveRecommendEvent();

    JumpTabEvent makeJumpTabEvent();

    JumpCompEvent makeJumpCompEvent();

    JumpCompTabEvent makeJumpCompTabEvent();

    OrderInterviewEvent makeOrderInterviewEvent();

    MyDetailEvent makeMyDetailEvent();

    JumpResumeDetailEvent makeJumpResumeDetailEvent();

    SearchPeopleItemViewEvent makeSearchPeopleItemViewEvent();

    SearchPeopleItemDownLoadEvent makeSearchPeopleItemDownLoadEvent();
}
