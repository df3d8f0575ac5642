/*
 * Contract for uploading files for a release and for submitting a project's named fields together
 * with an extra parameter map.
 */
package com.melvelio.monkey.module.release;

import java.io.File;
import java.util.Map;

public interface IReleasePresenter {

    void uploadFiles(File [] files, String path, String filePath);

    void submitSave(Map<String, Object> map, String projectName, String projectDescription, String projectAccessories, String projectAddress,String projectDemand);

}
