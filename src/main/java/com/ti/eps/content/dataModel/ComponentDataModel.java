package com.ti.eps.content.dataModel;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A component: one question with its answers, feedback and descriptive fields.
 */
public class ComponentDataModel extends DataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * The ids given to answers by position.
	 */
	public static final String[] s_idList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
		"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	/**
	 * Stays null in a plain component. QTIComponentDataModel starts it as "", and reading replaces
	 * it only when a qmd_questiontype field is found.
	 */
	private String m_itemType;
	/**
	 * When read from QTI, this is the first mattext of the first presentation, or null when the
	 * item has neither.
	 */
	private String m_questionText;
	private String m_questionImageFile;
	private String m_correctFeedback;
	private String m_incorrectFeedback;
	private String m_hint;
	private String m_copyrightYear;
	private String m_date;
	private String m_gradeLevel;
	private String m_note;
	private String m_rubric;
	private String m_source;
	private String m_version;
	private String m_curriculumObj;
	/**
	 * These flags default to false until set.
	 */
	private boolean m_complete;
	private boolean m_score;
	private boolean m_showFeedback;
	private boolean m_showHint;
	/**
	 * These ints default to 0 until set.
	 */
	private int m_imagePosition;
	private int m_imageFilter;
	private int m_responseType;
	private Image m_image;
	/**
	 * Raw Vector that starts empty. QTI reading adds ChoiceAnswer objects to it through
	 * getAnswers, so callers cast each element.
	 */
	private Vector m_answers = new Vector();
	/**
	 * Starts null, unlike the answers. SVGWriter casts each element to XYAnswer and draws no
	 * labels for null.
	 */
	private Vector m_questionImageLabels;
	/**
	 * Topic and keywords start as empty lists, so their getters return non-null lists until a
	 * setter passes null.
	 */
	private List<String> m_topic = new ArrayList<>();
	private List<String> m_keywords = new ArrayList<>();

	/**
	 * @return Returns the m_itemType.
	 */
	public String getItemType()
	{
		return m_itemType;
	}

	/**
	 * @param pItemType The m_itemType to set.
	 */
	public void setItemType(String pItemType)
	{
		m_itemType = pItemType;
	}

	/**
	 * @return Returns the m_questionText.
	 */
	public String getQuestionText()
	{
		return m_questionText;
	}

	/**
	 * @param pQuestionText The m_questionText to set.
	 */
	public void setQuestionText(String pQuestionText)
	{
		m_questionText = pQuestionText;
	}

	/**
	 * @return Returns the m_questionImageFile.
	 */
	public String getQuestionImageFile()
	{
		return m_questionImageFile;
	}

	/**
	 * @param pQuestionImageFile The m_questionImageFile to set.
	 */
	public void setQuestionImageFile(String pQuestionImageFile)
	{
		m_questionImageFile = pQuestionImageFile;
	}

	/**
	 * @return Returns the m_correctFeedback.
	 */
	public String getCorrectFeedback()
	{
		return m_correctFeedback;
	}

	/**
	 * @param pCorrectFeedback The m_correctFeedback to set.
	 */
	public void setCorrectFeedback(String pCorrectFeedback)
	{
		m_correctFeedback = pCorrectFeedback;
	}

	/**
	 * @return Returns the m_incorrectFeedback.
	 */
	public String getIncorrectFeedback()
	{
		return m_incorrectFeedback;
	}

	/**
	 * @param pIncorrectFeedback The m_incorrectFeedback to set.
	 */
	public void setIncorrectFeedback(String pIncorrectFeedback)
	{
		m_incorrectFeedback = pIncorrectFeedback;
	}

	/**
	 * @return Returns the m_hint.
	 */
	public String getHint()
	{
		return m_hint;
	}

	/**
	 * @param pHint The m_hint to set.
	 */
	public void setHint(String pHint)
	{
		m_hint = pHint;
	}

	/**
	 * @return Returns the m_copyrightYear.
	 */
	public String getCopyrightYear()
	{
		return m_copyrightYear;
	}

	/**
	 * @param pCopyrightYear The m_copyrightYear to set.
	 */
	public void setCopyrightYear(String pCopyrightYear)
	{
		m_copyrightYear = pCopyrightYear;
	}

	/**
	 * @return Returns the m_date.
	 */
	public String getDate()
	{
		return m_date;
	}

	/**
	 * @param pDate The m_date to set.
	 */
	public void setDate(String pDate)
	{
		m_date = pDate;
	}

	/**
	 * @return Returns the m_gradeLevel.
	 */
	public String getGradeLevel()
	{
		return m_gradeLevel;
	}

	/**
	 * @param pGradeLevel The m_gradeLevel to set.
	 */
	public void setGradeLevel(String pGradeLevel)
	{
		m_gradeLevel = pGradeLevel;
	}

	/**
	 * @return Returns the m_note.
	 */
	public String getNote()
	{
		return m_note;
	}

	/**
	 * @param pNote The m_note to set.
	 */
	public void setNote(String pNote)
	{
		m_note = pNote;
	}

	/**
	 * @return Returns the m_rubric.
	 */
	public String getRubric()
	{
		return m_rubric;
	}

	/**
	 * @param pRubric The m_rubric to set.
	 */
	public void setRubric(String pRubric)
	{
		m_rubric = pRubric;
	}

	/**
	 * @return Returns the m_source.
	 */
	public String getSource()
	{
		return m_source;
	}

	/**
	 * @param pSource The m_source to set.
	 */
	public void setSource(String pSource)
	{
		m_source = pSource;
	}

	/**
	 * @return Returns the m_version.
	 */
	public String getVersion()
	{
		return m_version;
	}

	/**
	 * @param pVersion The m_version to set.
	 */
	public void setVersion(String pVersion)
	{
		m_version = pVersion;
	}

	/**
	 * @return Returns the m_curriculumObj.
	 */
	public String getCurriculumObj()
	{
		return m_curriculumObj;
	}

	/**
	 * @param pCurriculumObj The m_curriculumObj to set.
	 */
	public void setCurriculumObj(String pCurriculumObj)
	{
		m_curriculumObj = pCurriculumObj;
	}

	/**
	 * @return Returns the m_complete.
	 */
	public boolean getComplete()
	{
		return m_complete;
	}

	/**
	 * @param pComplete The m_complete to set.
	 */
	public void setComplete(boolean pComplete)
	{
		m_complete = pComplete;
	}

	/**
	 * @return Returns the m_score.
	 */
	public boolean getScore()
	{
		return m_score;
	}

	/**
	 * @param pScore The m_score to set.
	 */
	public void setScore(boolean pScore)
	{
		m_score = pScore;
	}

	/**
	 * @return Returns the m_showFeedback.
	 */
	public boolean getShowFeedback()
	{
		return m_showFeedback;
	}

	/**
	 * @param pShowFeedback The m_showFeedback to set.
	 */
	public void setShowFeedback(boolean pShowFeedback)
	{
		m_showFeedback = pShowFeedback;
	}

	/**
	 * @return Returns the m_showHint.
	 */
	public boolean getShowHint()
	{
		return m_showHint;
	}

	/**
	 * @param pShowHint The m_showHint to set.
	 */
	public void setShowHint(boolean pShowHint)
	{
		m_showHint = pShowHint;
	}

	/**
	 * @return Returns the m_imagePosition.
	 */
	public int getImagePosition()
	{
		return m_imagePosition;
	}

	/**
	 * @param pImagePosition The m_imagePosition to set.
	 */
	public void setImagePosition(int pImagePosition)
	{
		m_imagePosition = pImagePosition;
	}

	/**
	 * @return Returns the m_imageFilter.
	 */
	public int getImageFilter()
	{
		return m_imageFilter;
	}

	/**
	 * @param pImageFilter The m_imageFilter to set.
	 */
	public void setImageFilter(int pImageFilter)
	{
		m_imageFilter = pImageFilter;
	}

	/**
	 * @return Returns the m_responseType.
	 */
	public int getResponseType()
	{
		return m_responseType;
	}

	/**
	 * @param pResponseType The m_responseType to set.
	 */
	public void setResponseType(int pResponseType)
	{
		m_responseType = pResponseType;
	}

	/**
	 * @return Returns the m_image.
	 */
	public Image getImage()
	{
		return m_image;
	}

	/**
	 * @param pImage The m_image to set.
	 */
	public void setImage(Image pImage)
	{
		m_image = pImage;
	}

	/**
	 * @return Returns the m_answers.
	 */
	public Vector getAnswers()
	{
		// Returns the stored vector itself, not a copy. Adding to it changes this component, and
		// QTI reading relies on that.
		return m_answers;
	}

	/**
	 * @param pAnswers The m_answers to set.
	 */
	public void setAnswers(Vector pAnswers)
	{
		// Keeps the caller's vector, so the caller's later changes show here. Passing null makes
		// getAnswers return null.
		m_answers = pAnswers;
	}

	/**
	 * @return Returns the m_questionImageLabels.
	 */
	public Vector getQuestionImageLabels()
	{
		// Null until set.
		return m_questionImageLabels;
	}

	/**
	 * @param pQuestionImageLabels The m_questionImageLabels to set.
	 */
	public void setQuestionImageLabels(Vector pQuestionImageLabels)
	{
		m_questionImageLabels = pQuestionImageLabels;
	}

	/**
	 * @return Returns the m_topic.
	 */
	public List<String> getTopic()
	{
		// Returns the stored list, so changes to it change this component.
		return m_topic;
	}

	/**
	 * @param pTopic The m_topic to set.
	 */
	public void setTopic(List<String> pTopic)
	{
		// Keeps the caller's list rather than a copy.
		m_topic = pTopic;
	}

	/**
	 * @return Returns the m_keywords.
	 */
	public List<String> getKeywords()
	{
		return m_keywords;
	}

	/**
	 * @param pKeywords The m_keywords to set.
	 */
	public void setKeywords(List<String> pKeywords)
	{
		m_keywords = pKeywords;
	}
}
