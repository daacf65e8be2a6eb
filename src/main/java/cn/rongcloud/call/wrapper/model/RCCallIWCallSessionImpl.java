/*
 * Holds the current call's user profiles and marks which one is the local user. updateData
 * rebuilds the list from a library session, reusing profiles by id. The find, add and remove
 * methods work on that same list, so the profiles handed to the listener are the objects held
 * here.
 */
package cn.rongcloud.call.wrapper.model;

import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

/** The call's users, the local user's profile among them. */
public class RCCallIWCallSessionImpl {

  /**
   * Replaced, not cleared, by updateData, so a list fetched earlier from getUserProfileList stops
   * following later refreshes.
   */
  private List<RCCallIWUserProfile> userProfileList = new ArrayList<>();
  private RCCallIWUserProfile mine;

  /**
   * The list becomes exactly the session's participants. A profile already held for an id is kept,
   * with its view and device states; a new one is made for the others (user type 1 NORMAL, else
   * OBSERVER). Each takes the participant's media type.
   */
  public void updateData(RongCallSession session) {
    List<RCCallIWUserProfile> profiles = new ArrayList<>();
    // Reset first, so a session whose participants lack the self id leaves mine null.
    mine = null;
    for (CallUserProfile participant : session.getParticipantProfileList()) {
      // Searches the old list, not the one being built. A new id listed twice gets two profiles,
      // while a held id listed twice is added twice as the same object.
      RCCallIWUserProfileImpl profile =
          (RCCallIWUserProfileImpl) findUserProfileById(participant.getUserId());
      if (profile == null) {
        profile =
            new RCCallIWUserProfileImpl(
                participant.getUserId(),
                participant.getUserType() == 1
                    ? RCCallIWUserType.NORMAL
                    : RCCallIWUserType.OBSERVER);
      }
      // Set on kept profiles too, so a switch from video to audio reaches them. User type is not
      // updated, as it is fixed at construction.
      profile.setMediaType(ConvertUtils.callMediaTypeToIWMediaType(participant.getMediaType()));
      profiles.add(profile);
      if (participant.getUserId().equals(session.getSelfUserId())) {
        mine = profile;
      }
    }
    userProfileList = profiles;
  }

  public RCCallIWUserProfile getMine() {
    return mine;
  }

  /** Searches every user, mine included; null when absent. */
  public RCCallIWUserProfile findUserProfileById(String userId) {
    for (RCCallIWUserProfile profile : userProfileList) {
      if (profile.getUserId().equals(userId)) {
        return profile;
      }
    }
    return null;
  }

  public void addUserProfile(RCCallIWUserProfile userProfile) {
    // No check for an id already held; findUserProfileById then returns whichever comes first.
    userProfileList.add(userProfile);
  }

  public void removeUserProfile(RCCallIWUserProfile userProfile) {
    // Profiles do not override equals, so this removes by identity.
    userProfileList.remove(userProfile);
  }

  public List<RCCallIWUserProfile> getUserProfileList() {
    // The held list itself, not a copy.
    return userProfileList;
  }
}
