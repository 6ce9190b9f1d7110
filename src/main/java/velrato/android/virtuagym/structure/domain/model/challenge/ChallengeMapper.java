/*
 * Copies each parsed challenge into a Challenge, keeping list order, and derives the time fields
 * from the end time. The clock is read once for the whole list, so every challenge in one mapping
 * agrees on what has finished and how much time is left.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.ModelMapper;
import velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel.ChallengeJsonModel;

public class ChallengeMapper extends ModelMapper implements ModelMapper.ListConverter<Challenge, ChallengeJsonModel> {

    @Inject
    public ChallengeMapper() {
    }

    @Override
    public List<Challenge> mapJsonModels(List<? extends ChallengeJsonModel> jsonModels) {
        long now = System.currentTimeMillis();
        List<Challenge> challenges = new ArrayList<>();
        for (ChallengeJsonModel jsonModel : jsonModels) {
            Challenge challenge = new Challenge();
            challenge.id = jsonModel.id;
            challenge.name = jsonModel.name;
            challenge.title = jsonModel.title;
            challenge.description = jsonModel.description;
            challenge.summary = jsonModel.summary;
            challenge.avatarPath = jsonModel.avatar;
            challenge.unit = jsonModel.unit;
            challenge.target = jsonModel.target;
            challenge.progressValue = jsonModel.progress;
            challenge.rank = jsonModel.rank;
            challenge.isJoined = jsonModel.joined;
            // 0 when joined: the detail screen hides its join button then
            challenge.joinedState = jsonModel.joined ? 0 : 1;
            challenge.endTime = jsonModel.end;
            // end is in milliseconds; the difference is truncated to whole seconds and never goes
            // below 0, e.g. an end 90500 ms ahead gives 90.
            challenge.remainingSeconds = Math.max(0, (jsonModel.end - now) / 1000);
            challenge.timeRemaining = challenge.remainingSeconds;
            // A challenge that ends exactly now counts as finished and has 0 seconds left.
            challenge.isFinished = jsonModel.end <= now;
            challenges.add(challenge);
        }
        return challenges;
    }
}
