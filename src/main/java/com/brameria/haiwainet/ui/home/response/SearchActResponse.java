/*
 * Declares an empty class with no fields or methods that does not extend BaseResponse.
 */
package com.brameria.haiwainet.ui.home.response;

public class SearchActResponse {

}
