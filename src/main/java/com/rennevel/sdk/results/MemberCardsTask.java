/*
 * Converter for ResultMemberCards: createResult returns a new typed result under the Result type,
 * and createParser returns a MemberCardsParser created for this task.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MemberCardsManager.ResultMemberCards;

public class MemberCardsTask extends BaseConverter {

	@Override
	public Result createResult() {
		return this.createTypedResult();
	}

	public ResultMemberCards createTypedResult() {
		return new ResultMemberCards();
	}

	@Override
	protected DataParser<ResultMemberCards> createParser() {
		return new MemberCardsParser(this);
	}

}
