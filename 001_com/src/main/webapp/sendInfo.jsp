<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>sendInfo</title></head>
<body>
<s:form action="sendInfo" theme="simple">
	URL <s:textfield name="URL"/> port <s:textfield name="port"/> charset <s:textfield name="charset"/>
	<button type="submit" formaction="sendIP.action">sendIP</button> <s:property value="msg"/><br/>
	<s:textarea name="docCotent" cols="120" rows="12"/><br/>
	<button type="submit">sendInfo</button>
	<button type="submit" formaction="getTime.action">getTime</button>
	ORG_JRN_NO <s:property value="ORG_JRN_NO"/> FRT_TX_TM <s:property value="FRT_TX_TM"/> FRT_ACC_DT <s:property value="FRT_ACC_DT"/>
</s:form>
</body>
</html>
