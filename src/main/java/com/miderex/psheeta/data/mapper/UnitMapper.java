package com.miderex.psheeta.data.mapper;

import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.network.data.UnitResponse;

import java.util.ArrayList;
import java.util.List;

public class UnitMapper {

    public static Unit mapToRealm(UnitResponse.Unit u){
        // The local key joins the category id and the server id with "_", so the same unit under
        // two categories gives two rows. For example, "c1" and "u7" give "c1_u7".
        String uniqueId = generateUniqueId(u);
        // New local units start with false and 0f in the two fields after the index.
        return new Unit(uniqueId, u.getId(), u.getName(), u.getAudioUrl(), u.getTextUrl(), u.getPdfUrl(), u.getIndex(),
                false, 0f, u.getBookId(), u.getCategoryId());
    }

    private static String generateUniqueId(UnitResponse.Unit u) {
        return u.getCategoryId() + "_" + u.getId();
    }

    /**
     * The category id and book id are packed into a list in that order. The two null fields are
     * not filled from the local unit.
     */
    public static UnitResponse.Unit mapToRes(Unit u) {
        List<String> ids = new ArrayList<>();
        ids.add(u.getCategoryId());
        ids.add(u.getBookId());
        return new UnitResponse.Unit(u.getIndex(), u.getTitle(), null, u.getTextUrl(), null, ids, u.getId());
    }
}
