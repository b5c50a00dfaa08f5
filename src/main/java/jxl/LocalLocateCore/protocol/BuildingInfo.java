/*
 * Serializable holder for a building lookup result: a status code, a display name and a building
 * code, readable only through getters once built.
 */
package jxl.LocalLocateCore.protocol;

import java.io.Serializable;

public class BuildingInfo implements Serializable
{
	private static final long serialVersionUID = 7999902919317346143L;
	private int status = -1;
	private String buildingName = null;
	private String buildingCode;

	public BuildingInfo()
	{

	}

	/**
	 * Two-argument form, used by LDataPackage.parseBuildInfor, copies the name into buildingCode
	 * too, so both getters return the same string.
	 */
	public BuildingInfo(int mstatus, String mbuildingName)
	{
		status = mstatus;
		buildingName = mbuildingName;
		this.buildingCode = mbuildingName;
	}

	public BuildingInfo(int status, String buildingName, String buildingCode)
	{
		this.status = status;
		this.buildingName = buildingName;
		this.buildingCode = buildingCode;
	}

	public String getBuildingCode()
	{
		return buildingCode;
	}

	public String getBuildingName()
	{
		return buildingName;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * Concatenates with no separator: status 0 and name "A" give "0A", and an object from the
	 * default constructor gives "-1null".
	 */
	public String toString()
	{
		StringBuilder sbuilder = new StringBuilder(String.valueOf(status));
		sbuilder.append(buildingName);
		return sbuilder.toString();
	}
}
