package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil$VUser;

import java.util.List;

/**
 * Result for logIn, logInAuto and getUserInfo; data holds the VUserUtil$VUser entries.
 */
public class LogInManager$ResultVUser extends Result {
	public List<VUserUtil$VUser> data;
}
