/*
 * Implements BaseEventInter by sending each make method to the matching factory enum. Each
 * factory's get calls the event's no-argument constructor, so every call returns a new, unshared
 * object, even though the interface is marked @Singleton. Obtain an instance through create() or
 * builder().build(); the builder takes no settings, so the two routes give equivalent components.
 */
package com.calrero.godten.event;

public final class DaggerBaseEventInter implements BaseEventInter {
  private DaggerBaseEventInter(Builder builder) {  
    // This check runs only when the JVM has assertions enabled. The private Builder constructor
    // already keeps outside code from supplying any other builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The builder has nothing to configure, so build is its only step.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). It creates a new component on each call, but that makes no
   * difference, because no component state is kept.
   */
  public static BaseEventInter create() {  
    return builder().build();
  }

  private void initialize(final Builder builder) {
  }

  @Override
  public HasNewMsgEvent makeHasNewMsgEvent() {  
    // create() returns the shared enum constant, and get() builds a new event. Calling this twice
    // gives two distinct objects, so state set on one is never seen on the other.
    return HasNewMsgEvent_Factory.create().get();
  }

  @Override
  public InterviewEvent makeInterviewEvent() {  
    return InterviewEvent_Factory.create().get();
  }

  @Override
  public JumpCompEvent makeJumpCompEvent() {  
    return JumpCompEvent_Factory.create().get();
  }

  @Override
  public JumpCompTabEvent makeJumpCompTabEvent() {  
    return JumpCompTabEvent_Factory.create().get();
  }

  @Override
  public JumpResumeDetailEvent makeJumpResumeDetailEvent() {  
    return JumpResumeDetailEvent_Factory.create().get();
  }

  @Override
  public JumpTabEvent makeJumpTabEvent() {  
    return JumpTabEvent_Factory.create().get();
  }

  @Override
  public LoginRepeatEvent makeLoginRepeatEvent() {  
    return LoginRepeatEvent_Factory.create().get();
  }

  @Override
  public LogoutEvent makeLogoutEvent() {  
    return LogoutEvent_Factory.create().get();
  }

  @Override
  public MessageEvent makeMessageEvent() {  
    return MessageEvent_Factory.create().get();
  }

  @Override
  public MsgEvent makeMsgEvent() {  
    return MsgEvent_Factory.create().get();
  }

  @Override
  public MyDetailEvent makeMyDetailEvent() {  
    return MyDetailEvent_Factory.create().get();
  }

  @Override
  public MyNewOrderEvent makeMyNewOrderEvent() {  
    return MyNewOrderEvent_Factory.create().get();
  }

  @Override
  public NewOrderEvent makeNewOrderEvent() {  
    return NewOrderEvent_Factory.create().get();
  }

  @Override
  public OrderEvent makeOrderEvent() {  
    return OrderEvent_Factory.create().get();
  }

  @Override
  public OrderInterviewEvent makeOrderInterviewEvent() {  
    return OrderInterviewEvent_Factory.create().get();
  }

  @Override
  public OrderRecommendingEvent makeOrderRecommendingEvent() {  
    return OrderRecommendingEvent_Factory.create().get();
  }

  @Override
  public SaveRecommendEvent makeSaveRecommendEvent() {  
    return SaveRecommendEvent_Factory.create().get();
  }

  @Override
  public SearchEvent makeSearchEvent() {  
    return SearchEvent_Factory.create().get();
  }

  @Override
  public SearchPeopleItemDownLoadEvent makeSearchPeopleItemDownLoadEvent() {  
    return SearchPeopleItemDownLoadEvent_Factory.create().get();
  }

  @Override
  public SearchPeopleItemViewEvent makeSearchPeopleItemViewEvent() {  
    return SearchPeopleItemViewEvent_Factory.create().get();
  }

  @Override
  public ZfbEvent makeZfbEvent() {  
    return ZfbEvent_Factory.create().get();
  }

  /**
   * The constructor is private, so a Builder can only come from DaggerBaseEventInter.builder().
   */
  public static final class Builder {
    private Builder() {}
  
    public BaseEventInter build() {  
      return new DaggerBaseEventInter(this);
    }
  }
}
