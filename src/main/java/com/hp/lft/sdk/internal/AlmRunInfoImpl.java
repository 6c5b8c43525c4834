/*
 * Builds a snapshot of run information from the process environment. The constructor reads a JSON
 * object from LEANFT_ALM_TEST_RUN_INFO and copies its fields. It then loads parameters from the
 * JSON file named by LEANFT_DATASOURCE_PATH, if that variable is set. Finally it adds
 * business-component info when the running test type is BC_TEST_TYPE. These steps run in that
 * fixed order, and the parameter step relies on the gson instance created first. After
 * construction the getters only return stored fields, except getTestType, which queries the
 * default container's AlmUtilsHelper on every call and throws when no type is reported.
 */
package com.hp.lft.sdk.internal;

import com.google.gson.Gson;
import com.hp.lft.common.StringUtils;
import com.hp.lft.common.logging.LogFactory;
import com.hp.lft.common.logging.Logger;
import com.hp.lft.sdk.AlmRunInfo;
import com.hp.lft.sdk.BusinessComponentRunInfo;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.RunningLeanFtTestType;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlmRunInfoImpl implements AlmRunInfo {
	private Logger logger = LogFactory.getLogger(AlmRunInfoImpl.class.getName());
	
	private static final String ENV_VAR_LEANFT_ALM_TEST_RUN_INFO	= "LEANFT_ALM_TEST_RUN_INFO";
	private static final String DATA_SOURCE_PATH	= "LEANFT_DATASOURCE_PATH";
	
	private String testerName;
	private int runId;
	private int testId;
	private String testName;
	private int testSetId;
	private String testSetName;
	private int testInstanceId;
	private String runName;
	private String domainName;
	private String projectName;
	private String serverUrl;
	/**
	 * Stays null when no data source is given, when no parameter names are listed, or in the
	 * single placeholder-name case.
	 */
	private Map<String, Object> parameters;
	/**
	 * Set only when the test type is BC_TEST_TYPE; otherwise null.
	 */
	private BusinessComponentRunInfo businessComponentRunInfo;
	
	private Gson gson;
	
	/**
	 * Package-private, so instances are created within this package; a missing or empty run-info
	 * variable fails at once with GeneralLeanFtException.
	 */
	AlmRunInfoImpl() throws GeneralLeanFtException, IOException {
		logger.entry("AlmRunInfoImpl:AlmRunInfoImpl");
		
		String almTestInfoEnvVarValue = System.getenv(AlmRunInfoImpl.ENV_VAR_LEANFT_ALM_TEST_RUN_INFO);
		if (StringUtils.isNullOrEmpty(almTestInfoEnvVarValue)) {
			logger.debug("Error reading LEANFT_ALM_TEST_INFO environment variable value");
			throw new GeneralLeanFtException("Error reading LEANFT_ALM_TEST_INFO environment variable value");
		}
		
		logger.debug("Deserializing LEANFT_ALM_TEST_INFO environment variable value");
		// deserialize json to dictionary
		gson = new Gson();
		Map<String, String> almTestInfoDict = new HashMap<String, String>();
		// Gson builds the map from the JSON object; the HashMap created on the line before only
		// supplies the class token and is replaced by the result.
		almTestInfoDict = gson.fromJson(almTestInfoEnvVarValue, almTestInfoDict.getClass());

		// gson must already be assigned here, because processAndSetParameterValues reuses it to
		// parse the data-source file.
		setTestInfoPropValues(almTestInfoDict);			
		processAndSetParameterValues();
		setBusinessComponentRunInfo(almTestInfoDict);
		
		logger.exit("AlmRunInfoImpl:AlmRunInfoImpl");
	}
	
	private void setTestInfoPropValues(Map<String, String> almTestInfoDict) throws GeneralLeanFtException {
		logger.entry("AlmRunInfoImpl:setTestInfoPropValues");
		testerName 			= almTestInfoDict.get("TesterName");
		// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric id,
		// and that escapes the constructor; string fields simply stay null when absent.
		testId				= Integer.parseInt(almTestInfoDict.get("TestId"));
		testName			= almTestInfoDict.get("TestName");
		testSetId			= Integer.parseInt(almTestInfoDict.get("TestSetId"));
		testSetName			= almTestInfoDict.get("TestSetName");
		runId				= Integer.parseInt(almTestInfoDict.get("RunId"));
		runName				= almTestInfoDict.get("RunName");
		testInstanceId		= Integer.parseInt(almTestInfoDict.get("TestInstanceId"));
		domainName			= almTestInfoDict.get("DomainName");
		projectName			= almTestInfoDict.get("ProjectName");
		serverUrl			= almTestInfoDict.get("ServerUrl");
		logger.exit("AlmRunInfoImpl:setTestInfoPropValues");
	}
	
	@SuppressWarnings("unchecked")
	private void processAndSetParameterValues() throws GeneralLeanFtException, IOException {
		logger.entry("AlmRunInfoImpl:processAndSetParameterValues");
		String dataSourcePath = System.getenv(DATA_SOURCE_PATH);
		// With no data-source path there is nothing to load, and parameters stays null.
		if (StringUtils.isNullOrEmpty(dataSourcePath)) {
			logger.exit("AlmRunInfoImpl:processAndSetParameterValues - dataSourcePath is empty");
			return; 
		}
		
		String jsonData = readFile(dataSourcePath, StandardCharsets.UTF_8);
		Map<String, Object> rawParamsInfo = new HashMap<String, Object>();
		// Parsed into a raw map, Gson returns JSON arrays as ArrayList, which the casts below rely
		// on.
		rawParamsInfo = gson.fromJson(jsonData, rawParamsInfo.getClass());
		
		// "parameters" holds the names and "data" holds a list of value rows, of which only the
		// first is read.
		ArrayList<String> paramNamesArrayList = (ArrayList<String>)rawParamsInfo.get("parameters");
		ArrayList<Object> paramValuesOuterArrayList = (ArrayList<Object>)rawParamsInfo.get("data");
		
		// Without names there is nothing to map, so parameters stays null even if "data" holds
		// values.
		if (paramNamesArrayList == null || paramNamesArrayList.size() == 0) {
			return;
		}
		
		// Names without a first row of values are an error; an empty outer list and a null first
		// row both count.
		if (paramValuesOuterArrayList == null || paramValuesOuterArrayList.size() == 0 || paramValuesOuterArrayList.get(0) == null) {
			throw new GeneralLeanFtException("Parameter names exist, but there are no parameter values.");
		}

		ArrayList<Object> paramValuesArrayList = (ArrayList<Object>)paramValuesOuterArrayList.get(0);
		// Names and values pair by index, so their counts must match; e.g. names [user, pwd] with
		// the row ["a"] throws here.
		if (paramNamesArrayList.size() != paramValuesArrayList.size()) {
			throw new GeneralLeanFtException("The parameters names and values lengths do not match.");
		}
		
		// if there is only 1 parameter, named "Nonexistent Parameter" - 
		// this signifies the case of a BC test with no parameters
		if (paramNamesArrayList.size() == 1 && paramNamesArrayList.get(0).equals("Nonexistent Parameter")) {
			logger.debug("There is only 1 parameter, named 'Nonexistent Parameter' - this is the BC with no parameters case");
			logger.exit("AlmRunInfoImpl:processAndSetParameterValues");
			// Returning here leaves parameters null, the same result as having no parameters at
			// all.
			return;
		}
		
		parameters = new HashMap<String, Object>();
		for(int i = 0; i < paramNamesArrayList.size(); ++i) {
    		// A later duplicate name overwrites the earlier value, and values keep Gson's types,
    		// e.g. names [a, b] with row [1, "x"] give {a=1.0, b="x"}.
    		parameters.put(paramNamesArrayList.get(i), paramValuesArrayList.get(i));
		}
		
		logger.exit("AlmRunInfoImpl:processAndSetParameterValues");
	}
	
	private String readFile(String path, Charset encoding) throws IOException {
		// Reads the whole file into memory and decodes it with the given charset; I/O errors
		// propagate as IOException out of the constructor.
		byte[] encoded = Files.readAllBytes(Paths.get(path));
		return new String(encoded, encoding);
	}
	
	private void setBusinessComponentRunInfo(Map<String, String> almTestInfoDict) throws GeneralLeanFtException {
		logger.entry("AlmRunInfoImpl:setBusinessComponentRunInfo");
		// getTestType throws when the helper reports no type, which aborts construction.
		if (this.getTestType() == RunningLeanFtTestType.BC_TEST_TYPE) {
			// Receives the same raw dictionary, so the BC info reads its own keys from it.
			this.businessComponentRunInfo = new BusinessComponentRunInfoImpl(almTestInfoDict);
		}
		logger.exit("AlmRunInfoImpl:setBusinessComponentRunInfo");
	}
	
	@Override
	public String getTesterName() {
		return this.testerName;
	}
	
	@Override
	public int getRunId() {
		return this.runId;
	}
	
	@Override
	public int getTestId() {
		return this.testId;
	}
	
	@Override
	public String getTestName() {
		return this.testName;
	}
	
	@Override
	public int getTestSetId() {
		return this.testSetId;
	}
	
	@Override
	public String getTestSetName() {
		return this.testSetName;
	}
	
	@Override
	public int getTestInstanceId() {
		return this.testInstanceId;
	}
	
	@Override
	public String getRunName() {
		return this.runName;
	}
	
	@Override
	public String getDomainName() {
		return this.domainName;
	}
	
	@Override
	public String getProjectName() {
		return this.projectName;	
	}
	
	@Override
	public String getServerUrl() {
		return this.serverUrl;
	}
	
	@Override
	public Map<String, Object> getParameters() {
		// Returns the stored map itself, or null when no parameters were loaded.
		return this.parameters;
	}
	
	@Override
	public BusinessComponentRunInfo getBusinessComponentRunInfo() {
		return this.businessComponentRunInfo;
	}
	
	@Override
	public RunningLeanFtTestType getTestType() throws GeneralLeanFtException {
		// Not cached: each call asks the helper again, so the result reflects its current answer.
		RunningLeanFtTestType runningLeanFtTestType = ServiceRegistry.getDefaultContainer().getAlmUtilsHelper().getRunningLeanFtTestType();
		if (runningLeanFtTestType == null) {
			throw new GeneralLeanFtException("Test type is neither RunningLeanFTTestType.AlmTestType nor RunningLeanFTTestType.BcTestType");
		}
		return runningLeanFtTestType;
	}
}
