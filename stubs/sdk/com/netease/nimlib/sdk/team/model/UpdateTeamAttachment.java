// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

/** A team-update notification's attachment (no teams are kept here, so none is ever received). */
public class UpdateTeamAttachment implements MsgAttachment {
    private final HashMap<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        return new org.json.JSONObject(updatedFields).toString();
    }
}
