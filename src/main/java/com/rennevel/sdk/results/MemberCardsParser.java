/*
 * Fills a member-cards result by passing the whole response text to JsonExchangeUtil.json2MCards
 * and storing what it returns; the raw bytes are ignored. The parser holds the MemberCardsTask
 * that created it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MemberCardsManager.ResultMemberCards;

class MemberCardsParser implements DataParser<ResultMemberCards> {

    MemberCardsParser(MemberCardsTask mMemberCardsRequest) {
        this.owner = mMemberCardsRequest;
    }

    final MemberCardsTask owner;


    @Override
    public void parse(byte[] responseBody, String responseText, ResultMemberCards result) {

        result.data = JsonExchangeUtil.json2MCards(responseText);

    }
}
