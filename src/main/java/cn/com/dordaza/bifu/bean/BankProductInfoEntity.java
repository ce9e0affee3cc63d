/*
 * Holds the detail record for a single bank product as a flat set of text fields, together with
 * the Result and msg fields carried alongside them. Each getter returns its field as stored and
 * each setter overwrites it, with no validation, trimming or defaults, so any field never assigned
 * reads back as null. Most fields are capitalized, such as BankName or ProductName, while id,
 * lendingRate, msg and productId are lower case; the accessors follow normal bean naming in both
 * cases.
 */
package cn.com.dordaza.bifu.bean;

public class BankProductInfoEntity {

    /**
     * Capitalized fields differ from the property names their accessors imply, for example field
     * AcceptDeptId against getAcceptDeptId. A mapper binding by field name needs keys spelled with
     * the capital, while one using bean properties needs acceptDeptId.
     */
    private String AcceptDeptId;
    private String AcceptDeptName;
    private String ApplicableCustomers;
    private String ApplicationConditions;
    /**
     * BankId is kept separately from BankName, so code matching products to a bank can compare ids
     * instead of display names.
     */
    private String BankId;
    private String BankName;
    private String Characteristics;
    private String GuaranteeModeName;
    private String Introduction;
    private String ProcessingFlow;
    private String ProductName;
    private String QuotaName;
    private String RepaymentMethodName;
    private String Result;
    private String SubmissionMaterials;
    private String TimeLimitName;
    /**
     * Both id and productId exist on the record and nothing here ties them together, so neither
     * should be assumed to equal the other.
     */
    private String id;
    /**
     * Text rather than a number, so sorting or comparing rates requires parsing and a plan for
     * null or non-numeric values.
     */
    private String lendingRate;
    private String msg;
    private String productId;

    public String getAcceptDeptId() {
        return AcceptDeptId;
    }

    public String getAcceptDeptName() {
        return AcceptDeptName;
    }

    public String getApplicableCustomers() {
        return ApplicableCustomers;
    }

    public String getApplicationConditions() {
        return ApplicationConditions;
    }

    public String getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }

    public String getCharacteristics() {
        return Characteristics;
    }

    public String getGuaranteeModeName() {
        return GuaranteeModeName;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getLendingRate() {
        return lendingRate;
    }

    public String getMsg() {
        return msg;
    }

    public String getProcessingFlow() {
        return ProcessingFlow;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getQuotaName() {
        return QuotaName;
    }

    public String getRepaymentMethodName() {
        return RepaymentMethodName;
    }

    public String getResult() {
        return Result;
    }

    public String getSubmissionMaterials() {
        return SubmissionMaterials;
    }

    public String getTimeLimitName() {
        return TimeLimitName;
    }

    /**
     * Setters for capitalized fields assign without this., which works because the parameter names
     * start lower case and so do not shadow the fields.
     */
    public void setAcceptDeptId(String acceptDeptId) {
        AcceptDeptId = acceptDeptId;
    }

    public void setAcceptDeptName(String acceptDeptName) {
        AcceptDeptName = acceptDeptName;
    }

    public void setApplicableCustomers(String applicableCustomers) {
        ApplicableCustomers = applicableCustomers;
    }

    public void setApplicationConditions(String applicationConditions) {
        ApplicationConditions = applicationConditions;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setCharacteristics(String characteristics) {
        Characteristics = characteristics;
    }

    public void setGuaranteeModeName(String guaranteeModeName) {
        GuaranteeModeName = guaranteeModeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setLendingRate(String lendingRate) {
        this.lendingRate = lendingRate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProcessingFlow(String processingFlow) {
        ProcessingFlow = processingFlow;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setQuotaName(String quotaName) {
        QuotaName = quotaName;
    }

    public void setRepaymentMethodName(String repaymentMethodName) {
        RepaymentMethodName = repaymentMethodName;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setSubmissionMaterials(String submissionMaterials) {
        SubmissionMaterials = submissionMaterials;
    }

    public void setTimeLimitName(String timeLimitName) {
        TimeLimitName = timeLimitName;
    }
}
