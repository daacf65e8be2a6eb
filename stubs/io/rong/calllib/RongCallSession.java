package io.rong.calllib;

import java.util.List;

/** Stand-in for the call library's session, which can't be had: the local user and participants. */
public class RongCallSession {

  private final String selfUserId;
  private final List<CallUserProfile> participants;

  public RongCallSession(String selfUserId, List<CallUserProfile> participants) {
    this.selfUserId = selfUserId;
    this.participants = participants;
  }

  public String getSelfUserId() {
    return selfUserId;
  }

  public List<CallUserProfile> getParticipantProfileList() {
    return participants;
  }
}
