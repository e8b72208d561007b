/*
 * Holds the connection constants of the two SOAP services as static fields and has no methods.
 * Each SOAP action string joins a namespace constant and a method-name constant, so every action
 * ends with the exact operation name. The citizen operations use NAMESPACE and the rest use
 * NAMESPACE1. URL and URL1 are the only non-final fields, so they are the only values here that
 * can change while the app runs.
 */
package com.info.commonFunction;

/**
 * Addresses, namespaces and operations of the two SOAP services: URL for the citizen service and
 * URL1 for the police desk and train service. The addresses are plain fields so that a run can
 * point them elsewhere.
 */
public class UrlUtil {

	/**
	 * NAMESPACE and the method names are compile-time constants, so Java copies their text into
	 * every class that reads them; after changing one, the classes that use it must be recompiled
	 * too.
	 */
	public static final String NAMESPACE = "http://tempuri.org/";
	public static String URL = "https://portal.example/GRPService.asmx";
	/**
	 * NAMESPACE1 holds the same text as NAMESPACE, so the actions of the two groups differ only by
	 * method name.
	 */
	public static final String NAMESPACE1 = "http://tempuri.org/";
	public static String URL1 = "https://portal.example/QIRTService.asmx";

	public static final String METHOD_NAME_GETUSERREGISTRATION = "GetUserRegistration";
	/**
	 * The action is the namespace followed directly by the name with nothing between them, so the
	 * namespace text has to end with its own separator.
	 */
	public static final String SOAP_ACTION_GETUSERREGISTRATION = NAMESPACE + METHOD_NAME_GETUSERREGISTRATION;
	public static final String METHOD_NAME_ADD_USERREGISTRATION = "AddUserRegistration";
	public static final String SOAP_ACTION_ADD_USERREGISTRATION = NAMESPACE + METHOD_NAME_ADD_USERREGISTRATION;
	public static final String METHOD_NAME_GETPOLICESTATION = "GetPoliceStation";
	public static final String SOAP_ACTION_GETPOLICESTATION = NAMESPACE + METHOD_NAME_GETPOLICESTATION;
	public static final String METHOD_NAME_GET_DISTRICT = "GetDistrict";
	public static final String SOAP_ACTION_GET_DISTRICT = NAMESPACE + METHOD_NAME_GET_DISTRICT;
	public static final String METHOD_NAME_GET_ZONE = "GetZone";
	public static final String SOAP_ACTION_GET_ZONE = NAMESPACE + METHOD_NAME_GET_ZONE;
	public static final String METHOD_NAME_GET_DIVISION = "GetDivision";
	public static final String SOAP_ACTION_GET_DIVISION = NAMESPACE + METHOD_NAME_GET_DIVISION;
	public static final String METHOD_NAME_GET_GRP_RAILWAY_STATION = "GetGRPRailwayStation";
	public static final String SOAP_ACTION_GET_GRP_RAILWAY_STATION = NAMESPACE + METHOD_NAME_GET_GRP_RAILWAY_STATION;
	public static final String METHOD_NAME_GET_GRPCOMPLAINT = "GetGRPComplaint";
	public static final String SOAP_ACTION_GET_GRPCOMPLAINT = NAMESPACE + METHOD_NAME_GET_GRPCOMPLAINT;
	public static final String METHOD_NAME_GET_GRPFEEDBACKCOMPLAINT = "GetGRPFeedbackComplaint";
	public static final String SOAP_ACTION_GET_GRPFEEDBACKCOMPLAINT = NAMESPACE + METHOD_NAME_GET_GRPFEEDBACKCOMPLAINT;

	public static final String METHOD_NAME_GET_QIRT_LOGIN = "GetQIRTLogin";
	public static final String SOAP_ACTION_GET_QIRT_LOGIN = NAMESPACE1 + METHOD_NAME_GET_QIRT_LOGIN;
	public static final String METHOD_NAME_GET_QIRT_Complaint = "GetQIRTComplaint";
	public static final String SOAP_ACTION_GET_QIRT_Complaint = NAMESPACE1 + METHOD_NAME_GET_QIRT_Complaint;
	public static final String METHOD_NAME_AddComplaintReportSummary = "AddComplaintReportSummary";
	public static final String SOAP_ACTION_AddComplaintReportSummary = NAMESPACE1 + METHOD_NAME_AddComplaintReportSummary;
	/**
	 * This method-name constant has a double underscore where its action constant has one, so a
	 * search for one name will not find the other.
	 */
	public static final String METHOD_NAME_GET_TRAIN__MASTER = "GetTrainMaster";
	public static final String SOAP_ACTION_GET_TRAIN_MASTER = NAMESPACE1 + METHOD_NAME_GET_TRAIN__MASTER;
	public static final String METHOD_NAME_GET_TRAIN_GUARD_DETAIL = "GetTrainGuardDetail";
	public static final String SOAP_ACTION_GET_TRAIN_GUARD_DETAIL = NAMESPACE1 + METHOD_NAME_GET_TRAIN_GUARD_DETAIL;
}
