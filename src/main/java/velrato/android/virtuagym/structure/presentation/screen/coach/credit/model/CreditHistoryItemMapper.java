package velrato.android.virtuagym.structure.presentation.screen.coach.credit.model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.ModelMapper;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.CreditHistoryJsonModel;

public class CreditHistoryItemMapper extends ModelMapper
        implements ModelMapper.ListConverter<CreditHistoryItem, CreditHistoryJsonModel> {

    @Inject
    public CreditHistoryItemMapper() {
    }

    @Override
    public List<CreditHistoryItem> mapJsonModels(List<? extends CreditHistoryJsonModel> jsonModels) {
        List<CreditHistoryItem> items = new ArrayList<>();
        for (CreditHistoryJsonModel jsonModel : jsonModels) {
            items.add(new CreditHistoryItem(jsonModel.credits, jsonModel.description, jsonModel.serviceType,
                    jsonModel.timestamp));
        }
        return items;
    }
}
