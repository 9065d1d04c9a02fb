/*
 * Adds invite-code and nickname actions to the user-info refresh contract.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface InfoContract extends UserInfoContract{
    void checkInviteEligibility();

    void submitInviteCode(String inviteCode);

    void submitNickname(String nickname);

}
